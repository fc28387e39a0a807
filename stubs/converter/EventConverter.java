// Stand-in for the Facebook SDK's app-event converter: one event becomes a list of one.
package converter;

import com.facebook.appevents.e_2;

import java.util.Collections;
import java.util.List;

public final class EventConverter {
    private EventConverter() {
    }

    public static List<e_2> toList(e_2 event) {
        return Collections.singletonList(event);
    }
}
