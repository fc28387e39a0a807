/*
 * Starts an endless fade between full and 40% opacity, taking 0.8 s each way; clearAnimation ends
 * it and the view returns to full opacity.
 */
package com.calvetec.charginganimation.chargingapp.app.util

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/** Placeholder animations of the intro pages: a slow endless pulse, and stopping it. */
object ViewHelper {
    @JvmStatic
    fun startAnimation(view: View) {
        val pulse = AlphaAnimation(1f, 0.4f).apply {
            duration = 800
            // REVERSE makes each repeat run backwards, so the fade goes down and back up without a
            // jump.
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
        view.startAnimation(pulse)
    }

    @JvmStatic
    fun stopAnimation(view: View) {
        view.clearAnimation()
    }
}
