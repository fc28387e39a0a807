/*
 * Keeps a foreground service alive that listens for battery-change broadcasts. onCreate sets up
 * four notification channels once. After that, each onStartCommand or onBind posts the running
 * notification, enters the foreground and registers a fresh BatteryInfoReceiver for
 * ACTION_BATTERY_CHANGED. The registerReceiver override makes each registration replace the last
 * one: it unregisters the previous receiver first, and onDestroy unregisters the final one.
 * Returning START_STICKY lets the system restart the service, which then repeats the same setup.
 */
package com.calvetec.charginganimation.chargingapp.service

import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.broadcast_receiver.BatteryInfoReceiver
import app.util.locale.LanguageHelper
import app.compat.foreground.ForegroundStarter

import compat.ApiCompat

import battery.IgnoredReadingsCallback

class BatteryService : Service() {
    /** The BatteryInfoReceiver registered now: each start replaces it, and stopping unregisters it. */
    private var batteryReceiver: BroadcastReceiver? = null

    /**
     * Every registerReceiver call on this service passes through here, so a second start first
     * drops the old BatteryInfoReceiver before adding the new one; without this, each
     * onStartCommand would leave one more receiver delivering battery updates.
     */
    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? {
        batteryReceiver?.let { unregisterReceiver(it) }
        batteryReceiver = receiver
        return super.registerReceiver(receiver, filter)
    }

    override fun onDestroy() {
        // The receiver is unregistered before super.onDestroy, so no battery broadcast reaches a
        // destroyed service, and the field is cleared with it.
        batteryReceiver?.let { unregisterReceiver(it) }
        batteryReceiver = null
        super.onDestroy()
    }

    fun showNotification() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(this, "Battery")
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.service_is_running))
            .setSmallIcon(R.drawable.logo)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        val notification = builder.build()
        // The same id 1 goes to notify and to startForeground, so the foreground notification
        // replaces the posted one instead of adding a second.
        notificationManager.notify(1, notification)
        // From API 34 the service enters the foreground through ForegroundStarter.startBattery;
        // below that the plain startForeground call is used.
        if (Build.VERSION.SDK_INT >= 34) {
            ForegroundStarter.startBattery(this, notification)
        } else {
            startForeground(1, notification)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Binding does the same setup as a start but returns null, so no interface is handed to
        // the client.
        showNotification()
        val batteryFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        registerReceiver(BatteryInfoReceiver(IgnoredReadingsCallback()), batteryFilter)
        return null
    }

    override fun onCreate() {
        // The chosen language is applied before super.onCreate and before the channel names below
        // are read with getString.
        LanguageHelper.applyLanguage(this)
        super.onCreate()
        val preferences =
            getSharedPreferences("share_preference_app", MODE_PRIVATE)
        preferences.getString("uri_ringtone", "")
        // Four channels are created, each only on API 26 and up where channels exist: full battery
        // and battery get applyBatteryChannelSettings, while low battery and high temperature get
        // applyChannelSettings; creating a channel whose id already exists updates it rather than
        // duplicating it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiCompat.prepareChannel()
            val mChannel = ApiCompat.fullBatteryChannel(getString(R.string.full_battery))
            ApiCompat.applyBatteryChannelSettings(mChannel)
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiCompat.prepareChannel()
            val mChannel = ApiCompat.batteryChannel(getString(R.string.battery))
            ApiCompat.applyBatteryChannelSettings(mChannel)
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiCompat.prepareChannel()
            val mChannel = ApiCompat.lowBatteryChannel(getString(R.string.low_battery_below_20))
            ApiCompat.applyChannelSettings(mChannel)
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiCompat.prepareChannel()
            val mChannel = ApiCompat.highTemperatureChannel(getString(R.string.high_temperature))
            ApiCompat.applyChannelSettings(mChannel)
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showNotification()
        val batteryFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        registerReceiver(BatteryInfoReceiver(IgnoredReadingsCallback()), batteryFilter)
        // With START_STICKY the system recreates the service after its process is killed and may
        // call this with a null intent, which this method never reads.
        return START_STICKY
    }
}
