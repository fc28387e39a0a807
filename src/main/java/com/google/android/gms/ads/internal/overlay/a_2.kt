package com.google.android.gms.ads.internal.overlay

import android.app.Activity
import androidx.annotation.RequiresApi

/**
 * Lock-screen window settings of the full-screen screens (API 27+): j and k show the activity
 * over the keyguard, n and o turn the screen on (AnimChargingActivity calls j/n, PreviewActivity
 * k/o).
 */
object a_2 {
    @RequiresApi(27)
    fun j(activity: Activity) = activity.setShowWhenLocked(true)

    @RequiresApi(27)
    fun k(activity: Activity) = j(activity)

    @RequiresApi(27)
    fun n(activity: Activity) = activity.setTurnScreenOn(true)

    @RequiresApi(27)
    fun o(activity: Activity) = n(activity)
}
