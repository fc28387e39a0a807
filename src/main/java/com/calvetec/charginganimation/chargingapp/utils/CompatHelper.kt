/*
 * Gives Java callers static entry points: @JvmStatic lets them call
 * CompatHelper.startForegroundService or registerReceiver directly instead of through INSTANCE.
 * Each call passes its arguments on unchanged and returns whatever the delegate returns, adding no
 * logic of its own.
 */
package com.calvetec.charginganimation.chargingapp.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.compat.ServiceStarter
import app.util.ReceiverCompat

/**
 * The app's compat helper: [registerReceiver] registers a receiver (see [ReceiverCompat]),
 * [startForegroundService] starts a foreground service (see [ServiceStarter]).
 */
object CompatHelper {
    @JvmStatic
    fun startForegroundService(context: Context, intent: Intent) = ServiceStarter.startForegroundService(context, intent)

    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) =
        ReceiverCompat.register(context, receiver, filter)
}
