// Stand-in for the Facebook SDK's crash guard (instrument crash shield): nothing is disabled; a caught failure
// is written to the log.
package crashguard;

import android.util.Log;

public final class ExceptionGuard {
    private ExceptionGuard() {
    }

    public static boolean isDisabled(Class<?> owner) {
        return false;
    }

    public static void handle(Class<?> owner, Throwable error) {
        Log.w("ExceptionGuard", owner.getName(), error);
    }
}
