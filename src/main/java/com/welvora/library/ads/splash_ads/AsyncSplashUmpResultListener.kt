/*
 * Ends the splash's consent step. On the first consent result, if ads may be requested, it starts
 * AdMob and calls disableAppResumeWithActivity with the activity's class. It then resumes the
 * waiting coroutine, sets initAdsConsentManager on the splash and logs. umpResultListener builds a
 * new listener with a fresh flag on each call.
 */
package com.welvora.library.ads.splash_ads

import android.app.Activity
import android.util.Log

import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.welvora.library.ump.AdsConsentManager

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

private class AsyncSplashUmpResultListener(
    private val isResumed: Ref.BooleanRef,
    private val activity: Activity?,
    private val continuation: Continuation<Unit>,
    private val splash: AsyncSplash
) : AdsConsentManager.UMPResultListener {
    override fun onCheckUMPSuccess(canRequestAds: Boolean) {
        // Only the first result acts, so a repeated callback cannot resume the continuation a
        // second time.
        if (!isResumed.element) {
            isResumed.element = true
            if (canRequestAds) {
                Admob.getInstance().initAdmob(activity, AdmobInitCallback())
                activity?.let {
                    AppOpenManager.getInstance()
                        .disableAppResumeWithActivity(it.javaClass)
                }
            }
            // This runs in both branches, so a refusal of ads still lets the splash go on.
            continuation.resume(Unit)
            splash.initAdsConsentManager = true
            Log.d(splash.TAG, "initAdsConsentManager.")
        }
    }
}

/** Builds this file's listener for AsyncSplash.initAdsConsentManager. */
internal fun AsyncSplash.umpResultListener(
    activity: Activity?,
    continuation: Continuation<Unit>
): AdsConsentManager.UMPResultListener =
    AsyncSplashUmpResultListener(Ref.BooleanRef(), activity, continuation, this)
