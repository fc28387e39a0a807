/*
 * Runs SplashActivity through StartFlow.launchAndFollow and checks what each launch leaves behind.
 * The first install seeds defaults in share_preference_app, and later launches keep saved values
 * but reset ads_watch. LaunchCounter counts splash_open, and an analytics event named from that
 * count is logged only for counts 1 to 10. A launch onto a task that already has a root must
 * finish at once and start nothing.
 */
package com.calvetec.charginganimation.chargingapp.feature.splash

import android.content.Context
import com.calvetec.charginganimation.chargingapp.App
import com.calvetec.charginganimation.chargingapp.StartFlow
import com.calvetec.charginganimation.chargingapp.feature.language_start.LanguageStartActivity
import app.util.counter.LaunchCounter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SplashActivityTest {
    /**
     * The getter fetches the preferences afresh from StartFlow.app on each use.
     */
    private val prefs get() = StartFlow.app.getSharedPreferences("share_preference_app", Context.MODE_PRIVATE)

    /** The analytics events logged so far (the FirebaseAnalytics stand-in writes each to the log). */
    private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.removePrefix("event ") }

    @Test
    fun firstLaunchReachesLanguageStartWithDefaultsSeeded() {
        val reached = StartFlow.launchAndFollow()

        assertEquals(LanguageStartActivity::class.java, reached.javaClass)
        // A default of -1 proves each value was written: the first launch seeds duration 1, close
        // method 0 and rate counter 0, and it clears is_first_install_app.
        assertEquals(1, prefs.getInt("anim_time_duration", -1))
        assertEquals(0, prefs.getInt("anim_close_method", -1))
        assertEquals(0, prefs.getInt("counter_rate", -1))
        assertFalse(prefs.getBoolean("is_first_install_app", true))
        assertEquals(1, LaunchCounter.count("splash_open"))
        assertTrue(events().contains("splash_open_1"))
    }

    @Test
    fun launchCountersGiveSplashOpenNOnlyFor1To10() {
        StartFlow.launchAndFollow()
        // Setting the counter to 9 makes the next launch the tenth, the last one that still logs
        // splash_open_N.
        LaunchCounter.preferences.edit().putInt("splash_open", 9).commit()
        StartFlow.launchAndFollow()
        assertTrue(events().contains("splash_open_10"))

        StartFlow.launchAndFollow()
        // The eleventh launch is still counted but logs no splash_open_11 event.
        assertEquals(11, LaunchCounter.count("splash_open"))
        assertFalse(events().any { it.startsWith("splash_open_11") })
    }

    @Test
    fun secondLaunchKeepsSavedValues() {
        StartFlow.launchAndFollow()
        // After the next launch, duration and rate counter keep these values, while ads_watch
        // reads 0 again.
        prefs.edit().putInt("anim_time_duration", 3).putInt("counter_rate", 2).putInt("ads_watch", 4).commit()

        StartFlow.launchAndFollow()

        assertEquals(3, prefs.getInt("anim_time_duration", -1))
        assertEquals(2, prefs.getInt("counter_rate", -1))
        assertEquals(0, prefs.getInt("ads_watch", -1))
        assertEquals(2, LaunchCounter.count("splash_open"))
    }

    @Test
    fun relaunchOntoARunningTaskFinishesAndStartsNothing() {
        val intent = StartFlow.app.packageManager.getLaunchIntentForPackage(StartFlow.app.packageName)!!
        val controller = Robolectric.buildActivity(SplashActivity::class.java, intent)
        // The activity is marked as not task root before setup, so its creation already sees that
        // state.
        shadowOf(controller.get()).setIsTaskRoot(false)
        controller.setup()
        StartFlow.settle()

        assertTrue(controller.get().isFinishing)
        // A null result means the splash started no activity.
        assertNull(StartFlow.nextStarted())
    }
}
