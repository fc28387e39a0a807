// Stand-in for the Facebook SDK's sender of app-event batches (remote service wrapper): writes the batch to the
// log; nothing is sent.
package remote;

import android.util.Log;

import java.util.List;

public final class BatchSender {
    private BatchSender() {
    }

    public static void send(int type, String applicationId, List<?> events) {
        Log.d("FacebookEvents", applicationId + " batch " + type + ": " + events);
    }
}
