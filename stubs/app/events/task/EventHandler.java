// Stand-in for the Facebook SDK's handler of one app event (on-device processing): writes it to the log.
package app.events.task;

import android.util.Log;

import com.facebook.appevents.AppEvent;

public final class EventHandler {
    private EventHandler() {
    }

    public static void process(String applicationId, AppEvent event) {
        Log.d("FacebookEvents", applicationId + ": " + event);
    }
}
