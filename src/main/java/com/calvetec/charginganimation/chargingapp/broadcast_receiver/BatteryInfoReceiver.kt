/*
 * Turns battery-change broadcasts into readings for a BatteryCallback and raises full-battery,
 * low-battery and high-temperature alerts. onReceive reads the intent extras, passes them to the
 * callback, then tests the three alerts in order. Each alert needs its enable preference and a
 * one-shot "is_show_..." preference flag that is still false. The first time, it sets that flag,
 * plays the stored ringtone, shows a notification and posts a BatteryAlertTask after 30 seconds.
 * Other broadcasts post BatteryAlertTasks after ten minutes instead. ringtonePlayer is shared by
 * all alerts.
 */
package com.calvetec.charginganimation.chargingapp.broadcast_receiver

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.battery.alert.BatteryAlertTask
import battery.BatteryCallback
import notification.NotificationBuilder
import com.calvetec.charginganimation.chargingapp.R
import app.util.PreferenceHelper

class BatteryInfoReceiver(private val batteryCallback: BatteryCallback) : BroadcastReceiver() {
    /**
     * A player is created only while this is null, so a second alert does not start a second
     * player while one is held.
     */
    var ringtonePlayer: MediaPlayer? = null
    lateinit var prefHelper: PreferenceHelper

    /** For a screen that shows only the charge level: it gets the percent as a whole number. */
    constructor(onLevel: (Int) -> Unit) : this(object : BatteryCallback {
        // Only the percent is kept, truncated toward zero: 87.5 becomes 87.
        override fun onBatteryChanged(
            percent: Float, temperature: Float, volt: Int, status: Int, tech: String, health: Int, plugged: Int
        ) = onLevel(percent.toInt())
    })

    /**
     * Used for both low battery and high temperature. Both post notification id 3, so the later of
     * the two replaces the earlier.
     */
    private fun notifyBatteryAlert(context: Context, highTemperature: Boolean = false) {
        val defaultEnable = ""
        // The stored "uri_ringtone" value is used unless it is empty. The same URI feeds both the
        // player and the notification sound.
        val ringtoneUri =
            if (prefHelper.getString("uri_ringtone").toString().isNotEmpty()) prefHelper.getString(
                "uri_ringtone"
            ).toString() else defaultEnable

        if (ringtonePlayer == null) {
            // MediaPlayer.create returns null if it cannot prepare the URI. The safe call then
            // skips start, and the field stays null.
            ringtonePlayer = MediaPlayer.create(context, Uri.parse(ringtoneUri))
            ringtonePlayer?.start()
        }

        val handler = Handler(Looper.getMainLooper())
        val task = BatteryAlertTask(this, 4)
        // Code 4, after 30000 ms, which is 30 seconds.
        handler.postDelayed(task, 30000)

        val notificationChannelId = "Low Battery"
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationBuilder = NotificationBuilder(context, notificationChannelId)

        val contentTitle = context.getString(R.string.app_name)
        val contentText = context.getString(R.string.low_battery_below_20)

        notificationBuilder.contentTitle = NotificationBuilder.limitCharSequenceLength(contentTitle)
        notificationBuilder.contentText = NotificationBuilder.limitCharSequenceLength(contentText)
        notificationBuilder.notification.icon = R.drawable.logo
        notificationBuilder.priority = Notification.PRIORITY_DEFAULT
        notificationBuilder.setSound(Uri.parse(ringtoneUri))
        if (highTemperature) { // the high-temperature alert has its own channel and text
            // Replaces the "Low Battery" channel set when the builder was created.
            notificationBuilder.channelId = "High Temperature"
            notificationBuilder.contentText =
                NotificationBuilder.limitCharSequenceLength(context.getString(R.string.high_temperature))
        }

        val notification = notificationBuilder.build()

        notificationManager.notify(3, notification)
    }


    override fun onReceive(context: Context, intent: Intent?) {
        // Rebuilt from each broadcast's context. It must run before any prefHelper use below,
        // including in notifyBatteryAlert, since the lateinit property is otherwise unset.
        prefHelper = PreferenceHelper(context)
        // A null intent skips everything, including the callback.
        intent?.let {
            val level: Int = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale: Int = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // The integer product is divided as a float. For example, level 45 with scale 50 gives
            // 4500 / 50f = 90.0.
            val percent = level * 100 / scale.toFloat()

            val temp: Int = it.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)
            // The extra is in tenths of a degree Celsius, so 315 becomes 31.5.
            val temperature: Float = (temp.toFloat() / 10)
            val volt: Int = it.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)
            val status: Int = it.getIntExtra(BatteryManager.EXTRA_STATUS, -1)

            // A full battery also counts as charging, so the 100 percent check below can pass
            // while the status is FULL.
            val isCharging: Boolean =
                status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL

            val tech = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
            val health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 1)

            val acChargingStatus = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)

            // The callback runs on every non-null broadcast, before and regardless of any alert.
            batteryCallback.onBatteryChanged(
                percent,
                temperature,
                volt,
                status,
                tech.toString(),
                health,
                acChargingStatus
            )

            // Exact float match: only a level equal to the scale gives 100.0. If all three
            // conditions hold but the flag is already set, nothing is scheduled.
            if (isCharging && percent == 100f && prefHelper.getBoolean("enable_alarm_full_battery")) {
                if (!prefHelper.getBoolean("is_show_full_battery_notification")) {
                    // The flag is written before alerting, so later broadcasts at 100 percent skip
                    // this block until the flag is set back to false.
                    prefHelper.putBoolean("is_show_full_battery_notification", true)
                    val defaultEnable = ""
                    val ringtoneUri =
                        if (prefHelper.getString("uri_ringtone").toString().isNotEmpty()) prefHelper.getString(
                            "uri_ringtone"
                        ).toString() else defaultEnable

                    Log.i("kkkk", ringtoneUri)

                    if (ringtonePlayer == null) {
                        ringtonePlayer = MediaPlayer.create(context, Uri.parse(ringtoneUri))
                        ringtonePlayer?.start()
                    }

                    val handler = Handler(Looper.getMainLooper())
                    val task = BatteryAlertTask(this, 3)
                    handler.postDelayed(task, 30000)

                    val notificationChannelId = "Full Battery"
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val notificationBuilder = NotificationBuilder(context, notificationChannelId)

                    val contentTitle = context.getString(R.string.app_name)
                    val contentText = context.getString(R.string.full_battery)

                    notificationBuilder.contentTitle = NotificationBuilder.limitCharSequenceLength(contentTitle)
                    notificationBuilder.contentText = NotificationBuilder.limitCharSequenceLength(contentText)
                    notificationBuilder.notification.icon = R.drawable.logo
                    notificationBuilder.priority = Notification.PRIORITY_DEFAULT
                    notificationBuilder.setSound(Uri.parse(ringtoneUri))
                    // Only this notification sets FLAG_AUTO_CANCEL; the ones from
                    // notifyBatteryAlert do not.
                    notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true)

                    val notification = notificationBuilder.build()
                    // Id 2, separate from the id 3 used for low battery and high temperature, so
                    // the two kinds can be shown together.
                    notificationManager.notify(2, notification)
                }
            } else {
                // Runs on every broadcast that fails the full-battery test, so each such broadcast
                // posts its own code-0 task after 600000 ms, which is ten minutes.
                val handler = Handler(Looper.getMainLooper())
                val task = BatteryAlertTask(this, 0)
                handler.postDelayed(task, 600000)
            }

            // Checked whatever the charging state: 19.9 qualifies, 20.0 does not.
            if (percent < 20) {
                if (prefHelper.getBoolean("enable_low_battery")) {
                    if (!prefHelper.getBoolean("is_show_low_battery_notification")) {
                        prefHelper.putBoolean("is_show_low_battery_notification", true)
                        notifyBatteryAlert(context)
                    } else {
                        val handler = Handler(Looper.getMainLooper())
                        val task = BatteryAlertTask(this, 1)
                        handler.postDelayed(task, 600000)
                    }
                }
            }
            // At or above 60 degrees, which means a raw extra of at least 600. This check is
            // separate from the low-battery one, so one broadcast can trigger both.
            if (temperature >= 60) {
                if (prefHelper.getBoolean("enable_high_temperature")) {
                    if (!prefHelper.getBoolean("is_show_high_temp_battery_notification")) {
                        prefHelper.putBoolean("is_show_high_temp_battery_notification", true)
                        notifyBatteryAlert(context, highTemperature = true)
                    } else {
                        val handler = Handler(Looper.getMainLooper())
                        val task = BatteryAlertTask(this, 2)
                        handler.postDelayed(task, 600000)
                    }
                }
            }
        }
    }
}
