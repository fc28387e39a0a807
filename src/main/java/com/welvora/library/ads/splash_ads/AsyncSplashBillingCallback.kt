/*
 * Resumes a waiting splash coroutine when billing setup ends, either by finishing or by the
 * service disconnecting, then sets the splash's initBilling flag and logs which case happened.
 */
package com.welvora.library.ads.splash_ads

import android.util.Log

import com.welvora.library.iap.BillingCallback

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AsyncSplashBillingCallback(
    private val continuation: Continuation<Unit>,
    private val splash: AsyncSplash
) : BillingCallback() {
    /**
     * Lets only the first of the two callbacks act, since resuming the same continuation twice can
     * throw IllegalStateException.
     */
    private var isResumed: Boolean = false
    override fun onBillingSetupFinished(responseCode: Int) {
        super.onBillingSetupFinished(responseCode)
        if (!isResumed) {
            isResumed = true
            continuation.resume(Unit)
            splash.initBilling = true
            Log.d(splash.TAG, "initBilling.")
        }
    }

    override fun onBillingServiceDisconnected() {
        super.onBillingServiceDisconnected()
        if (!isResumed) {
            isResumed = true
            continuation.resume(Unit)
            // The flag is set on disconnect too, so it means the step ended, not that it
            // succeeded.
            splash.initBilling = true
            Log.d(splash.TAG, "initBillingFail.")
        }
    }
}
