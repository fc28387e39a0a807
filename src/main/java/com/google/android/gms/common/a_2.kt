package com.google.android.gms.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.compat.ServiceStarter
import app.util.ReceiverCompat

/**
 * The app's own compat helper under an obfuscated name (not Play services): [s] and [t] register
 * a receiver (see [ReceiverCompat]), [r] starts a foreground service (see [ServiceStarter]).
 */
object a_2 {
    @JvmStatic
    fun r(context: Context, intent: Intent) = ServiceStarter.startForegroundService(context, intent)

    @JvmStatic
    fun s(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) =
        ReceiverCompat.register(context, receiver, filter)

    @JvmStatic
    fun t(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) =
        ReceiverCompat.register(context, receiver, filter)
}
