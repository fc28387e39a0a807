/*
 * Keeps a foreground service running that listens for the charger being plugged in or removed.
 * Each start or bind creates the charging-animation channel and shows an ongoing notification
 * built from the layout_notification RemoteViews, which opens MainActivity when tapped. It also
 * registers a fresh PlugReceiver for ACTION_POWER_CONNECTED and ACTION_POWER_DISCONNECTED. A
 * receiver left from an earlier start is unregistered first, and onDestroy unregisters the last
 * one. START_STICKY asks the system to restart the service after it is killed.
 */
package com.calvetec.charginganimation.chargingapp.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder

import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.broadcast_receiver.PlugReceiver
import com.calvetec.charginganimation.chargingapp.feature.main.MainActivity
import app.util.locale.LanguageHelper
import app.compat.foreground.ForegroundStarter

import compat.ApiCompat

class PlugService : Service() {
    /**
     * Non-null only while a PlugReceiver is registered; registerPlugReceiver and onDestroy keep
     * the field and the registration in step.
     */
    var plugReceiver: PlugReceiver? = null
    fun createChargingChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiCompat.prepareChannel()
            val mChannel = ApiCompat.chargingAnimationChannel(getString(R.string.charging_animation))
            ApiCompat.applyChannelSettings(mChannel)
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    fun registerPlugReceiver() {
        Log.i("uuuuu", "on")
        // Dropping the previous receiver keeps a single registration no matter how many times the
        // service is started or bound.
        if (plugReceiver != null) {
            unregisterReceiver(plugReceiver)
            plugReceiver = null
        }
        plugReceiver = PlugReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
        // On API 33 and up, registration goes through ApiCompat.registerPowerReceiver; older
        // versions use the plain registerReceiver.
        if (Build.VERSION.SDK_INT >= 33) {
            ApiCompat.registerPowerReceiver(
                this,
                plugReceiver!!, intentFilter
            )
        } else {
            Log.i("kkkkkk", "fuck")
            registerReceiver(plugReceiver, intentFilter)
        }
    }

    fun showCustomNotification(contentView: RemoteViews) {
        val notificationBuilder =
            NotificationCompat.Builder(this, "Animation On")
        notificationBuilder.setSmallIcon(
            R.drawable.logo)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        notificationBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE)
        // The same RemoteViews is set both through setContent and through setCustomContentView.
        notificationBuilder.setContent(contentView)
        notificationBuilder.setCustomContentView(contentView)
        notificationBuilder.setOngoing(true)
        val intent = Intent(this, MainActivity::class.java)
        // Back stack is built from MainActivity's declared parent activities
        val stackBuilder = TaskStackBuilder.create(this)
        val component = ComponentName(this, MainActivity::class.java)
        stackBuilder.addParentStack(component)
        stackBuilder.addNextIntent(intent)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse and update one
        // PendingIntent, and FLAG_IMMUTABLE keeps its intent from being changed by whoever fires
        // it.
        notificationBuilder.setContentIntent(stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        ))
        // A failure to enter the foreground is only printed, so the caller still goes on to
        // register the receiver.
        try {
            // Up to API 33 the plain startForeground with id 1234 is used; from API 34 on,
            // ForegroundStarter.startPlug is used.
            if (Build.VERSION.SDK_INT <= 33) {
                startForeground(1234, notificationBuilder.build())
            } else {
                ForegroundStarter.startPlug(this, notificationBuilder.build())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Binding does the same setup as a start but returns null, so no interface is handed to
        // the client.
        val contentView = RemoteViews(packageName, R.layout.layout_notification)
        createChargingChannel()
        showCustomNotification(contentView)
        registerPlugReceiver()
        return null
    }

    override fun onCreate() {
        LanguageHelper.applyLanguage(this)
        super.onCreate()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        val contentView = RemoteViews(packageName, R.layout.layout_notification)
        createChargingChannel()
        showCustomNotification(contentView)
        registerPlugReceiver()
        return START_STICKY
    }

    override fun onDestroy() {
        // The receiver is unregistered before super.onDestroy, so no power broadcast reaches a
        // destroyed service.
        plugReceiver?.let { unregisterReceiver(it) }
        plugReceiver = null
        super.onDestroy()
    }

}
