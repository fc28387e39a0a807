/*
 * Checks that DebouncedClickListener passes a first click, drops one 200 ms later and passes
 * another after a further 301 ms. Robolectric's SystemClock is moved by hand so that the gaps are
 * exact.
 */
package listener;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.View;


import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DebouncedClickListenerTest {

    @Test
    public void passesFirstClickAndDropsOneWithin300ms() {
        List<Object> clicks = new ArrayList<>();
        DebouncedClickListener listener = new DebouncedClickListener(v -> { clicks.add(v); return null; });
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(listener);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        view.performClick();
        assertEquals(1, clicks.size());

        // This puts the third click 501 ms after the first and 301 ms after the dropped one, which
        // is past 300 either way.
        ShadowSystemClock.advanceBy(Duration.ofMillis(301));
        view.performClick();
        assertEquals(2, clicks.size());
        assertEquals(view, clicks.get(1));
    }
}
