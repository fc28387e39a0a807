// Stand-in for the Facebook SDK's handler of one app event (on-device processing): writes it to the log.
package app.events.task;

import android.util.Log;

import com.facebook.appevents.e_2;

public final class EventHandler {
    private EventHandler() {
    }

    public static void process(String applicationId, e_2 event) {
        Log.d("FacebookEvents", applicationId + ": " + event);
    }
}
