/*
 * Opens SuccessActivity with "success_key" set to "wallpaper" whenever the wallpaper-changed
 * broadcast arrives.
 */
package com.calvetec.charginganimation.chargingapp.broadcast_receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calvetec.charginganimation.chargingapp.feature.success.SuccessActivity

class WallPaperChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or action gives null.equals, which Kotlin evaluates to false, so nothing
        // starts.
        if (intent?.action.equals(Intent.ACTION_WALLPAPER_CHANGED)) {
            val intent = Intent(context, SuccessActivity::class.java)
            // NEW_TASK is needed because a receiver context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("success_key", "wallpaper")
            if (context != null) {
                context.startActivity(intent)
            }
        }
    }
}
