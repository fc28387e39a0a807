/*
 * Implements a no-argument function, so an instance can be passed where a () -> Unit is expected;
 * kind only labels the log line.
 */
package handlers

import android.util.Log

/**
 * A step callback that SplashActivity hands to AsyncSplash.handleAsync (kind 2 and kind 3). The
 * navigation itself is done by the splash's ad callbacks, so a step only records that it ran.
 */
class SplashStepCallback(val kind: Int) : () -> Unit {
    override fun invoke() {
        Log.d("SplashStepCallback", "splash step $kind done")
    }
}
