// Stand-in for the Facebook SDK's app-event converter: one event becomes a list of one.
package converter;

import com.facebook.appevents.AppEvent;

import java.util.Collections;
import java.util.List;

public final class EventConverter {
    private EventConverter() {
    }

    public static List<AppEvent> toList(AppEvent event) {
        return Collections.singletonList(event);
    }
}
