/*
 * Pins the clamping of AppUtils.percent and the mm:ss output of formatDuration with worked values.
 */
package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void percentClampsToZeroToHundred() {
        // 3 of 8 is 37.5, and the result is 37, so the fraction is dropped.
        assertEquals(37, AppUtils.percent(3, 8));
        assertEquals(100, AppUtils.percent(12, 8));
        assertEquals(0, AppUtils.percent(-3, 8));
        // A zero total gives 0 rather than failing on the division.
        assertEquals(0, AppUtils.percent(3, 0));
    }

    @Test
    public void formatDurationGivesMinutesAndSeconds() {
        assertEquals("12:34", AppUtils.formatDuration(754000));
        assertEquals("01:05", AppUtils.formatDuration(65000));
        assertEquals("00:00", AppUtils.formatDuration(0));
        // Minutes do not wrap at 60: 75 minutes stays 75:00.
        assertEquals("75:00", AppUtils.formatDuration(75 * 60 * 1000));
    }
}
