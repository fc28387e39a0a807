/*
 * Builds notification channels with fixed ids and importance, applies silence and badge settings
 * to them, and registers receivers with the export flag each needs. Each builder only returns a
 * NotificationChannel object; the apply* settings must be made before it is created through
 * NotificationManager, since Android ignores later changes to sound and vibration of an existing
 * channel.
 */
package compat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The notification channels of the three foreground services and the battery alerts (API 26+),
 * and the receiver registrations that need an export flag (API 33+). Channel ids are the ones the
 * notifications are posted to.
 */
object ApiCompat {
    /**
     * Each id is what notifications are posted to; a changed id makes a new channel and leaves the
     * old one in the user's settings.
     */
    const val CHARGING_ANIMATION = "Animation On"
    const val FULL_BATTERY = "Full Battery"
    const val BATTERY = "Battery"
    const val LOW_BATTERY = "Low Battery"
    const val HIGH_TEMPERATURE = "High Temperature"
    const val DOWNLOAD = "Download"

    /** Channels need no set-up before they are built; kept as the first step the services call. */
    fun prepareChannel() {}

    /**
     * LOW importance: shown without sound or heads-up, suited to an ongoing service notice.
     */
    @RequiresApi(26)
    fun chargingAnimationChannel(name: String) =
        NotificationChannel(CHARGING_ANIMATION, name, NotificationManager.IMPORTANCE_LOW)

    /**
     * HIGH importance lets the full-battery alert appear as a heads-up.
     */
    @RequiresApi(26)
    fun fullBatteryChannel(name: String) =
        NotificationChannel(FULL_BATTERY, name, NotificationManager.IMPORTANCE_HIGH)

    @RequiresApi(26)
    fun batteryChannel(name: String) =
        NotificationChannel(BATTERY, name, NotificationManager.IMPORTANCE_LOW)

    @RequiresApi(26)
    fun lowBatteryChannel(name: String) =
        NotificationChannel(LOW_BATTERY, name, NotificationManager.IMPORTANCE_HIGH)

    @RequiresApi(26)
    fun highTemperatureChannel(name: String) =
        NotificationChannel(HIGH_TEMPERATURE, name, NotificationManager.IMPORTANCE_HIGH)

    /**
     * The id doubles as the name the user sees, so the name is not localised.
     */
    @RequiresApi(26)
    fun downloadChannel() =
        NotificationChannel(DOWNLOAD, DOWNLOAD, NotificationManager.IMPORTANCE_LOW)

    /** Silent channel: the alerts play the chosen ringtone themselves. */
    @RequiresApi(26)
    fun applyChannelSettings(channel: NotificationChannel) {
        // Null sound and no vibration: on HIGH channels the heads-up still shows, but without the
        // system sound.
        channel.setSound(null, null)
        channel.enableVibration(false)
    }

    /** The battery channels are silent too and show no badge on the launcher icon. */
    @RequiresApi(26)
    fun applyBatteryChannelSettings(channel: NotificationChannel) {
        applyChannelSettings(channel)
        channel.setShowBadge(false)
    }

    @RequiresApi(26)
    fun applyDownloadChannelSettings(channel: NotificationChannel) {
        // Same settings as the battery channels.
        applyBatteryChannelSettings(channel)
    }

    /** Power connected/disconnected come from the system, so the receiver needs no export. */
    fun registerPowerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        // The flag argument exists from API 33 (TIRAMISU); older versions use the two-argument
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    /** DOWNLOAD_COMPLETE is sent by the download provider, another app, so it must be exported. */
    fun registerDownloadCompleteReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) =
        app.util.ReceiverCompat.register(context, receiver, filter)
}
