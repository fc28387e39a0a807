/*
 * Opens the charging animation screen when power is connected, if the "enable_animation"
 * preference is true; disconnection does nothing. A null intent maps to an empty action that
 * matches neither branch.
 */
package com.calvetec.charginganimation.chargingapp.broadcast_receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.calvetec.charginganimation.chargingapp.feature.anim_charging.AnimChargingActivity
import app.util.PreferenceHelper

class PlugReceiver : BroadcastReceiver() {
    private var prefHelper: PreferenceHelper? = null

    override fun onReceive(context: Context, intent: Intent?) {
        prefHelper = PreferenceHelper(context)

        when (intent?.action ?: "") {
            Intent.ACTION_POWER_CONNECTED -> if (prefHelper != null && prefHelper!!.getBoolean("enable_animation")) {
                try {
                    val bundle = Bundle()
                    bundle.putString("key_screen_preview", "Animation")
                    // "key_screen_preview" is set to "Animation" for AnimChargingActivity to read.
                    val chargingIntent = Intent(context, AnimChargingActivity::class.java)
                    // A receiver's context is not an activity, so NEW_TASK is required to start
                    // one. SINGLE_TOP stops a second copy from being stacked when the screen is
                    // already on top.
                    chargingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    chargingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    chargingIntent.putExtras(bundle)
                    context.startActivity(chargingIntent)
                } catch (e: Exception) {
                    // Any failure to start the screen is only logged, so onReceive still returns
                    // normally.
                    Log.i("power_abcdefg", "on")
                }
            }

            Intent.ACTION_POWER_DISCONNECTED -> {
            }
        }
    }
}
