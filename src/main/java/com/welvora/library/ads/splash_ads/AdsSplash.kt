/*
 * Holds the two flags and the rate from init, and the two ad unit keys set afterwards through the
 * setters. Each showAdsSplash call decides afresh and hands control to AppOpenManager or
 * InterManager, whose callbacks continue the app.
 */
package com.welvora.library.ads.splash_ads

import android.app.Activity
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.welvora.library.ads.callback.AppOpenCallback
import com.welvora.library.ads.callback.InterCallback
import com.welvora.library.ads.inter_ads.InterManager
import kotlin.random.Random

/**
 * The splash ad choice. With one of the two remote flags on, that ad type is used; with both or
 * neither, the rate "open_inter" (percent of app-open against interstitial, e.g. "30_70") picks
 * one. The chosen ad is shown through the ad library, whose callback then moves on; with neither
 * flag on no ad is asked for and the chosen callback moves on at once.
 */
class AdsSplash private constructor(
    private val isShowOpen: Boolean,
    private val isShowInter: Boolean,
    private val rate: String
) {
    private var keyAdsOpenSplash = ""
    private var keyAdsInterSplash = ""
    var isLoopAdsSplash = false

    fun setKeyAdsOpenSplash(key: String) {
        keyAdsOpenSplash = key
    }

    fun setKeyAdsInterSplash(key: String) {
        keyAdsInterSplash = key
    }

    /** The app-open share of the rate; an unreadable rate gives 0, so the interstitial is used. */
    private fun openPercent(): Int =
        rate.substringBefore('_').trim().toIntOrNull()?.coerceIn(0, 100) ?: 0

    fun showAdsSplash(activity: Activity, appOpenCallback: AppOpenCallback, interCallback: InterCallback) {
        val useOpen = when {
            // Exactly one flag on: that flag decides (open on and inter off gives true). Otherwise
            // a random 0..99 below the open percent picks app-open, so rate "30_70" picks it 30
            // times in 100 on average.
            isShowOpen != isShowInter -> isShowOpen
            else -> Random.nextInt(100) < openPercent()
        }
        when {
            !isShowOpen && !isShowInter ->
                if (useOpen) appOpenCallback.onNextAction() else interCallback.onNextAction()
            useOpen -> AppOpenManager.getInstance().showAppOpenSplash(activity, keyAdsOpenSplash, appOpenCallback)
            else -> InterManager.showInterAds(activity, keyAdsInterSplash, keyAdsInterSplash, interCallback, false)
        }
    }

    companion object {
        /**
         * The only way to build one; the keys are set afterwards through the setters.
         */
        fun init(isShowOpen: Boolean, isShowInter: Boolean, rate: String): AdsSplash =
            AdsSplash(isShowOpen, isShowInter, rate)
    }
}
