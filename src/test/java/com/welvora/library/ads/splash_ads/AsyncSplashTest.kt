/*
 * Checks AsyncSplash's start-up under Robolectric in two ways: the log lines it writes under its
 * TAG give its steps in order, and the calls list gives the order in which the callbacks fire.
 * Both tests run through runSplash, and the second one makes billing disconnect first.
 */
package com.welvora.library.ads.splash_ads

import android.os.Looper
import androidx.activity.ComponentActivity
import com.welvora.library.ads.callback.AppOpenCallback
import com.welvora.library.ads.callback.InterCallback
import com.welvora.library.iap.AppPurchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AsyncSplashTest {
    /**
     * Every callback appends here, so one list shows their relative order; JUnit makes a new test
     * instance for each test, so the list starts empty.
     */
    private val calls = ArrayList<String>()

    /**
     * AppPurchase is a singleton, so a disconnecting setting left on would carry over into the
     * next test.
     */
    @After
    fun resetBilling() = AppPurchase.getInstance().setDisconnects(false)

    /** Runs handleAsync as SplashActivity.initAds does; returns AsyncSplash's log of its steps. */
    private fun runSplash(): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val splash = AsyncSplash.getInstance()
        splash.init(
            activity,
            object : AppOpenCallback() { override fun onNextAction() { calls += "appOpen" } },
            object : InterCallback() { override fun onNextAction() { calls += "nextAction" } },
            "", "", "", """[{"name":"inter_splash","ads_id":"id"}]"""
        )
        // Drops whatever activity setup and init logged, so the returned list starts at
        // handleAsync's first step.
        ShadowLog.clear()
        splash.handleAsync(activity, activity, CoroutineScope(Dispatchers.Main.immediate),
            { calls += "stepsDone" }, { calls += "splashAdDone" })
        // Runs all work posted to the main looper, so the steps and callbacks have finished before
        // the log is read.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowLog.getLogsForTag(splash.TAG).map { it.msg }
    }

    @Test
    fun handleAsyncRunsItsStepsInOrderAndEndsInTheNextAction() {
        val steps = runSplash()

        assertEquals(
            listOf("initAdsConsentManager.", "initBilling.", "initRemoteConfig.", "initAdmobApi.",
                "initTechManager. tech=false", "showAdsSplash."),
            steps
        )
        // Remote config is empty, so the rate "0_100" picks the interstitial's next action.
        assertEquals(listOf("stepsDone", "nextAction", "splashAdDone"), calls)
    }

    @Test
    fun billingStepGoesOnWhenBillingDisconnects() {
        AppPurchase.getInstance().setDisconnects(true)

        val steps = runSplash()

        // A failed billing step logs initBillingFail. and the run still goes on to remote config,
        // with the same callback order.
        assertEquals(listOf("initAdsConsentManager.", "initBillingFail.", "initRemoteConfig."), steps.take(3))
        assertEquals(listOf("stepsDone", "nextAction", "splashAdDone"), calls)
    }
}
