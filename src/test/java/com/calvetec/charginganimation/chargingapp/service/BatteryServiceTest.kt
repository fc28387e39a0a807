/*
 * Starts BatteryService twice and feeds it ACTION_BATTERY_CHANGED broadcasts built by battery().
 * Each alert is gated by its own preference flag: full while charging, low, or hot. When its flag
 * is on, the alert posts a notification on its own channel and plays the saved ringtone through
 * the receiver's ringtonePlayer. alertsOnce checks that a second broadcast in the same state posts
 * nothing. alertsAgainOnlyAfterTheFlagIsReset checks that dropping below full and waiting ten
 * minutes allows another alert.
 */
package com.calvetec.charginganimation.chargingapp.service

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.broadcast_receiver.BatteryInfoReceiver
import app.util.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** BatteryService keeps BatteryInfoReceiver registered; its alerts, once per condition. */
@RunWith(RobolectricTestRunner::class)
class BatteryServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceHelper(app)
    private val tone = "content://media/internal/audio/media/7"
    private val manager by lazy { app.getSystemService(NotificationManager::class.java) }

    @Before
    fun startService() {
        // Every MediaPlayer source reports a 30 s duration, so the ringtone can be prepared and
        // played; without a provider the shadow player cannot load an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }
        // This is the ringtone URI every alert must play.
        prefs.putString("uri_ringtone", tone)
        // Started twice, as the Alarm tab may: one receiver stays registered (receiver() is single).
        Robolectric.buildService(BatteryService::class.java).create().startCommand(0, 1).startCommand(0, 2)
        // Clearing here removes anything posted during start, so posted() sees only alerts.
        manager.cancelAll()
    }

    /**
     * This advances the main looper's fake clock by ms; the default 0 runs only what is already
     * due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Temperature goes in tenths of a degree, so 61 °C is sent as 610. Level goes over a scale of
     * 100, so level reads as a percent.
     */
    private fun battery(level: Int, celsius: Int = 30, status: Int = BatteryManager.BATTERY_STATUS_DISCHARGING) {
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, celsius * 10).putExtra(BatteryManager.EXTRA_STATUS, status)
            .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"))
        idle()
    }

    private fun posted() = shadowOf(manager).allNotifications

    private fun receiver() = shadowOf(app).registeredReceivers
        .map { it.broadcastReceiver }.filterIsInstance<BatteryInfoReceiver>().single()

    /**
     * Turns the alert's flag on and broadcasts once, then checks the notification id, channel,
     * text and the ringtone player's source. It then clears notifications and sends the same state
     * again, which must post nothing.
     */
    private fun alertsOnce(key: String, id: Int, channel: String, text: Int, broadcast: () -> Unit) {
        prefs.putBoolean(key, true)
        broadcast()
        val alert = shadowOf(manager).getNotification(id)
        assertEquals(channel, alert.channelId)
        assertEquals(app.getString(text), alert.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val player = receiver().ringtonePlayer!!
        assertTrue(player.isPlaying)
        // The expected source is built from the same app and URI the preference holds.
        assertEquals(DataSource.toDataSource(app, Uri.parse(tone)), shadowOf(player).dataSource)

        manager.cancelAll()
        broadcast()
        assertTrue(posted().isEmpty())
    }

    @Test
    fun fullBatteryWhileChargingAlertsOnce() = alertsOnce("enable_alarm_full_battery", 2, "Full Battery", R.string.full_battery) {
        battery(100, status = BatteryManager.BATTERY_STATUS_CHARGING)
    }

    @Test
    fun lowBatteryAlertsOnce() = alertsOnce("enable_low_battery", 3, "Low Battery", R.string.low_battery_below_20) {
        battery(15)
    }

    @Test
    fun highTemperatureAlertsOnceWithItsOwnText() = alertsOnce("enable_high_temperature", 3, "High Temperature", R.string.high_temperature) {
        battery(80, celsius = 61)
    }

    @Test
    fun alertsAgainOnlyAfterTheFlagIsReset() {
        val full = { battery(100, status = BatteryManager.BATTERY_STATUS_CHARGING) }
        prefs.putBoolean("enable_alarm_full_battery", true)
        full()
        manager.cancelAll()
        // A second full-battery broadcast while the flag is still set posts nothing.
        full()
        assertTrue(posted().isEmpty())
        // Below full the flag is reset 10 minutes later; the first alert's player is let go after 30 s.
        battery(99, status = BatteryManager.BATTERY_STATUS_CHARGING)
        // Ten minutes of fake time pass, so work delayed after the 99% broadcast runs.
        idle(Duration.ofMinutes(10).toMillis())
        full()
        assertNotNull(shadowOf(manager).getNotification(2))
        // The ringtone plays again for the new alert.
        assertTrue(receiver().ringtonePlayer!!.isPlaying)
    }

    @Test
    fun alarmsThatAreOffPostNothing() {
        // No alert flag is turned on in this test, so none of the three states may post.
        battery(100, status = BatteryManager.BATTERY_STATUS_CHARGING)
        battery(15)
        battery(80, celsius = 61)
        assertTrue(posted().isEmpty())
    }
}
