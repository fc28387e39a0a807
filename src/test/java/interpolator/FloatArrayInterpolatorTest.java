/*
 * Checks the table interpolation: it is linear between neighbouring table values inside 0 to 1 and
 * gives the end values outside that range.
 */
package interpolator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FloatArrayInterpolatorTest {

    @Test
    public void interpolatesBetweenTheSurroundingTableValues() {
        FloatArrayInterpolator interpolator =
                new FloatArrayInterpolator(new float[] {0f, 0.1f, 0.5f, 0.9f, 1f}) { };
        // Five values give step 0.25; 0.6 lies 0.4 of the way from index 2 to 3.
        assertEquals(0.66f, interpolator.getInterpolation(0.6f), 1e-5f);
        // 0.25 / 0.25 lands exactly on index 1, so the table entry 0.1 comes back.
        assertEquals(0.1f, interpolator.getInterpolation(0.25f), 1e-5f);
        assertEquals(0f, interpolator.getInterpolation(-1f), 0f);
        assertEquals(1f, interpolator.getInterpolation(1.5f), 0f);
    }
}
