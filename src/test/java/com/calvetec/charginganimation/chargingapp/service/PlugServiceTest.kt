/*
 * Starts PlugService as Settings does and then connects power. When enable_animation is on, the
 * receiver starts AnimChargingActivity, which connectPower builds from that intent and returns; it
 * returns null when nothing started. savedAnimation writes the settings the screen reads:
 * animation and high_battery_percentage on, plus a duration index and a close-method index, where
 * 0 is a single tap and 1 a double tap. The tests check the foreground notification, the shown
 * level, status and GIF, the timed close, both tap closes, and that a destroyed screen leaves no
 * battery receiver.
 */
package com.calvetec.charginganimation.chargingapp.service

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.broadcast_receiver.BatteryInfoReceiver
import com.calvetec.charginganimation.chargingapp.feature.anim_charging.AnimChargingActivity
import com.calvetec.charginganimation.chargingapp.feature.splash.SplashActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.util.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** PlugService started as Settings starts it, PlugReceiver and AnimChargingActivity. */
@RunWith(RobolectricTestRunner::class)
class PlugServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceHelper(app)

    /** The app was opened (splash) before Settings started the service. */
    @Before
    fun openApp() {
        // Creating the splash runs its first-launch setup. Its start request is then dropped, so
        // the next started activity is the one the power receiver asks for.
        Robolectric.buildActivity(SplashActivity::class.java).create()
        shadowOf(app).clearNextStartedActivities()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Starts the service, connects power and returns the screen the receiver opened, if any. */
    private fun connectPower(): AnimChargingActivity? {
        // The service is started before power connects, so what it sets up hears the broadcast.
        Robolectric.buildService(PlugService::class.java).create().startCommand(0, 1)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        idle()
        // When no activity was started this returns null, which the animation-off test expects.
        val started = shadowOf(app).nextStartedActivity ?: return null
        assertEquals(AnimChargingActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(AnimChargingActivity::class.java, started).setup().get()
    }

    private fun savedAnimation(closeMethod: Int, duration: Int = 0) {
        prefs.putBoolean("enable_animation", true)
        prefs.putBoolean("high_battery_percentage", true)
        // Values are stored as indexes, not seconds, and the default 0 picks the first entry.
        prefs.putInt(duration, "anim_time_duration")
        prefs.putInt(closeMethod, "anim_close_method")
    }

    /**
     * Sends a down and an up at point (10, 10), with the up 50 ms after the given uptime, so taps
     * can be placed in time for the double-tap checks.
     */
    private fun tap(view: View, at: Long) {
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, at + if (action == MotionEvent.ACTION_UP) 50 else 0, action, 10f, 10f, 0))
        }
    }

    @Test
    fun serviceShowsItsNotificationOnItsChannel() {
        val service = Robolectric.buildService(PlugService::class.java).create().startCommand(0, 1).get()
        // The service runs in the foreground with notification id 1234.
        assertEquals(1234, shadowOf(service).lastForegroundNotificationId)
        assertNotNull(shadowOf(service).lastForegroundNotification)
        val manager = app.getSystemService(NotificationManager::class.java)
        // The "Animation On" channel must exist, and the foreground notification must be posted on
        // it.
        assertNotNull(manager.getNotificationChannel("Animation On"))
        assertEquals("Animation On", shadowOf(service).lastForegroundNotification.channelId)
    }

    @Test
    fun powerWithAnimationOnShowsSavedGifLevelAndStatus() {
        val shown = mutableListOf<Any?>()
        // A global listener records the model of each successful load, so the test can tell which
        // file the screen showed.
        Glide.init(app, GlideBuilder().addGlobalRequestListener(object : RequestListener<Any> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>?, first: Boolean) = false
            override fun onResourceReady(r: Any?, model: Any?, target: Target<Any>?, source: DataSource?, first: Boolean): Boolean {
                shown += model
                // Returning false leaves Glide to put the resource on its target as usual.
                return false
            }
        }))
        savedAnimation(0)
        val gif = File(app.filesDir, "saved.gif")
        // The raw heart resource is written into filesDir so anim_path names a real file.
        app.resources.openRawResource(R.raw.heart).use { input -> gif.outputStream().use { input.copyTo(it) } }
        prefs.putString("anim_path", gif.path)
        val screen = connectPower()!!

        // Level 57 on a scale of 100 must read "57%" on the screen.
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"))
        idle()
        assertEquals("57%", screen.findViewById<TextView>(R.id.tv_pin).text.toString())
        assertEquals("charging", screen.findViewById<TextView>(R.id.tv_charging_status).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layout_pin).visibility)
        val preview = screen.findViewById<ImageView>(R.id.gif_preview)
        val deadline = SystemClock.uptimeMillis() + 5000
        // Glide loads off the main thread, so the test sleeps for real and runs the looper in 20
        // ms steps until a drawable appears or 5 s pass.
        while (preview.drawable == null && SystemClock.uptimeMillis() < deadline) { Thread.sleep(20); idle(20) }
        assertNotNull(preview.drawable)
        // Exactly one load succeeded, and its model was the saved File itself.
        assertEquals(listOf<Any>(gif), shown)
        Glide.tearDown()
    }

    @Test
    fun powerWithAnimationOffOpensNothing() {
        prefs.putBoolean("enable_animation", false)
        // With animation off the receiver starts nothing, and connectPower returns null.
        assertNull(connectPower())
    }

    @Test
    fun screenClosesAfterTheSavedDuration() {
        // Index 3 is 20 s; neither the splash's default (1, 10 s) nor index 0 (5 s).
        savedAnimation(0, duration = 3)
        val screen = connectPower()!!
        // The screen is still open at 19.9 s and closed by 20.1 s, which pins the timer to 20 s.
        idle(19_900)
        assertFalse(screen.isFinishing)
        idle(200)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aClosedScreenLeavesNoBatteryReceiver() {
        savedAnimation(0)
        // A screen is built without the receiver's intent, then set up and destroyed at once; it
        // must leave no BatteryInfoReceiver registered.
        Robolectric.buildActivity(AnimChargingActivity::class.java).setup().destroy()
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is BatteryInfoReceiver })
    }

    @Test
    fun singleTapClosesWhenSaved() {
        savedAnimation(0)
        val screen = connectPower()!!
        // A single tap at the current uptime closes the screen under close method 0.
        tap(screen.findViewById(R.id.layout_anim_charging), SystemClock.uptimeMillis())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun doubleTapClosesWhenSavedAndASingleTapDoesNot() {
        savedAnimation(1)
        val screen = connectPower()!!
        val root = screen.findViewById<View>(R.id.layout_anim_charging)
        val now = SystemClock.uptimeMillis()
        // Under double-tap closing, a lone tap followed by a second of idle must not close the
        // screen.
        tap(root, now)
        idle(1000)
        assertFalse(screen.isFinishing)
        // These two taps start 150 ms apart, so the first up at +2050 is 100 ms before the second
        // down, and together they count as a double tap.
        tap(root, now + 2000)
        tap(root, now + 2150)
        assertTrue(screen.isFinishing)
    }
}
