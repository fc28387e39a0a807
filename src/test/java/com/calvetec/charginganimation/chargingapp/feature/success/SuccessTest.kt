/*
 * Opens SuccessActivity after the splash has run once, and checks that Explore More starts
 * MainActivity.
 */
package com.calvetec.charginganimation.chargingapp.feature.success

import app.settings.MainTabs.settle
import app.settings.MainTabs.tap
import com.calvetec.charginganimation.chargingapp.feature.main.MainActivity
import com.calvetec.charginganimation.chargingapp.feature.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SuccessTest {
    @Test
    fun exploreMoreOpensMain() {
        // The splash is only created so its first-launch setup runs; it is never started or
        // resumed.
        Robolectric.buildActivity(SplashActivity::class.java).create()
        // settle lets work queued during setup finish before the tap.
        val success = Robolectric.buildActivity(SuccessActivity::class.java).setup().get().also { settle() }
        tap(success.binding.tvExploreMore)
        assertEquals(MainActivity::class.java.name, shadowOf(success).nextStartedActivity.component!!.className)
    }
}
