/*
 * Shows a full-screen charging animation that can appear over the lock screen, and closes it after
 * a timed delay or a tap. onCreate first sets up the window, then reads the saved duration, close
 * method, animation path and percentage-visibility settings, picks a source for Glide, and
 * registers receivers for battery and clock broadcasts. Each battery broadcast refreshes the
 * clock, the percentage and status labels and the AnimHelper; time broadcasts refresh only the
 * date and hour. A delayed callback on the main-looper Handler finishes the activity, and
 * onDestroy unregisters the receivers and drops that callback.
 */
package com.calvetec.charginganimation.chargingapp.feature.anim_charging

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import anim.AnimHelper

import app.screens.ViewTouchHandler

import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.broadcast_receiver.BatteryInfoReceiver
import app.util.locale.LanguageHelper
import app.util.PreferenceHelper

import util.AppUtils

import androidx.appcompat.app.AppCompatActivity

import databinding.ActivityAnimChargingBinding

import java.io.File
import java.net.URI

import receiver.ReceiverRegistrar

import shape.Triangle

import util.ViewHelper

class AnimChargingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAnimChargingBinding
    private var animHelper: AnimHelper? = null
    private var receiverRegistered: Boolean = false
    /**
     * Gets the battery level as an Int; only 100 selects "charging complete", so a level of 57
     * shows "57%" and "charging".
     */
    private val batteryReceiver: BatteryInfoReceiver = BatteryInfoReceiver {
        binding.tvHour.text = ViewHelper.formatHour();
        binding.tvDate.text = ViewHelper.formatDate(this@AnimChargingActivity)
        // apply returns the same instance, so this assignment leaves animHelper unchanged; the
        // update is skipped while it is still null before onCreate creates it.
        animHelper = animHelper?.apply {
            setBatteryLevel(it);
            setChargingStatus(
                if (it == 100)
                    "charging complete"
                else
                   "charging"
            );
        }
        binding.tvChargingStatus.text =
            if (it == 100)
                "charging complete"
            else
                "charging"
        binding.tvPin.text = "${it}%"
    }
    /**
     * Fires on timezone, time and date changes and on every minute tick, so the clock labels
     * follow system time without waiting for a battery broadcast.
     */
    private val timeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            binding.tvDate.setText(ViewHelper.formatDate(this@AnimChargingActivity))
            binding.tvHour.setText(ViewHelper.formatHour())
        }
    }
    private lateinit var prefHelper: PreferenceHelper

    private lateinit var closeHandler: Handler
    /**
     * Index from anim_time_duration that the when block in onCreate turns into a close delay; the
     * default 1 means 10 seconds.
     */
    private var animTimeDuration: Int = 1
    /**
     * Any value other than 0 or 1 makes neither tap callback finish, which leaves only the timer
     * to close the screen.
     */
    private var closeMethod: Int = 0
    /**
     * Stays empty when nothing was saved, which selects the bundled heart animation.
     */
    private var animPath: String = ""

    /** Fed every touch by ViewTouchHandler kind 1: closes on a single (0) or double (1) tap, as anim_close_method says. */
    val gestureDetector: GestureDetector by lazy {
        GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true here keeps the detector following the gesture, so it can report the
            // taps below.
            override fun onDown(e: MotionEvent) = true

            // This also fires on the first tap of a double tap, so method 0 closes without waiting
            // to see if a second tap follows.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (closeMethod == 0) finish()
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                if (closeMethod == 1) finish()
                return true
            }
        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        LanguageHelper.applyLanguage(this)

        // Window and system UI setup runs before super.onCreate and setContentView, so it is in
        // place when the window first appears.
        val currentApiVersion = Build.VERSION.SDK_INT
        // Activity.setShowWhenLocked and setTurnScreenOn exist from API 27.
        val adjustLayout = (Build.VERSION.SDK_INT >= 27)
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
            window.decorView.systemUiVisibility = flags
            val decorView: View = window.decorView
            // When the system brings the bars back and clears the fullscreen bit, the same flags
            // are set again so the screen returns to immersive mode.
            decorView.setOnSystemUiVisibilityChangeListener {
                if ((it and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.systemUiVisibility = flags
                }
            }
        }
        // Lets the window show above the keyguard, wake the screen and keep it on while the
        // animation runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (adjustLayout) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }
        super.onCreate(savedInstanceState)
        binding = ActivityAnimChargingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppOpenManager.getInstance().disableAppResumeWithActivity(AnimChargingActivity::class.java);
        closeHandler = Handler(mainLooper)
        prefHelper = PreferenceHelper(this)
        animTimeDuration =
            prefHelper.getInt("anim_time_duration")
        binding.tvDate.text = ViewHelper.formatDate(this)
        binding.tvHour.text = ViewHelper.formatHour()
        closeMethod = prefHelper.getInt("anim_close_method")
        animPath = prefHelper.getString("anim_path").toString()
        // The percentage layout is hidden unless high_battery_percentage is true.
        if (!prefHelper.getBoolean("high_battery_percentage")){
            binding.layoutPin.visibility = View.GONE
        }
        val triangle = Triangle(this)
        animHelper = AnimHelper(this, triangle, 0)
        // Detect touch gestures
        val slideToCloseHandler = ViewTouchHandler(this, 1)
        binding.root.setOnTouchListener(slideToCloseHandler)

        Log.i("ppppp", animPath)
        if (animPath == "") {
            // Bundled heart animation as the default
            val requestBuilder = com.bumptech.glide.Glide.with(this).asGif()
            requestBuilder.load(R.raw.heart)
                .into(binding.gifPreview);
        } else {
            // Paths inside the app's private files directory load as a File; if that file has been
            // deleted, the heart GIF is shown instead.
            if (animPath.startsWith(filesDir.path)) {
                if (File(animPath).exists()) {
                    com.bumptech.glide.Glide.with(this).asGif()
                        .load(File(animPath))
                        .into(binding.gifPreview);
                } else {
                    val requestBuilder = com.bumptech.glide.Glide.with(this).asGif()
                    requestBuilder.load(R.raw.heart)
                        .into(binding.gifPreview);
                }
            } else if (!File((URI.create(animPath)).path).exists()) {
                // Only the exact ".gif" and ".GIF" endings take the GIF branch, so a path ending
                // in ".Gif" is loaded through asDrawable.
                if (animPath.endsWith(".gif") || animPath.endsWith(".GIF")) {
                    com.bumptech.glide.Glide.with(this).asGif()
                        .load(Uri.parse(animPath))
                        .into(binding.gifPreview);
                } else {
                    Log.i("pppp_1", "on")
                    com.bumptech.glide.Glide.with(this)
                        .asDrawable()
                        .load(Uri.parse(animPath))
                        .into(binding.gifPreview)
                }
            } else {
                val requestBuilder = com.bumptech.glide.Glide.with(this).asGif()
                requestBuilder.load(R.raw.heart)
                    .into(binding.gifPreview);
            }
        }

        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_DATE_CHANGED)
            addAction(Intent.ACTION_TIME_TICK)
        }

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the battery receiver gets the current
        // level right after registration.
        val batteryFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Both branches register batteryReceiver, so onDestroy unregisters it in both.
        receiverRegistered = true
        if (AppUtils.needsReceiverFlags()) {
            ReceiverRegistrar.registerBatteryReceiver(this, batteryReceiver, batteryFilter)
            ReceiverRegistrar.registerTimeReceiver(this, timeReceiver, filter)

        } else {
            receiverRegistered = true
            registerReceiver(timeReceiver, filter)
            registerReceiver(batteryReceiver, batteryFilter)
        }
        // Close the screen after the configured duration
        closeHandler.postDelayed({ this.finish()}, when (animTimeDuration) {
            // Each index adds 5 seconds, so index n gives (n + 1) × 5,000 ms; for example, 3 gives
            // 20,000 ms, and any other value falls back to 10 seconds.
            0 -> 5_000L
            1 -> 10_000L
            2 -> 15_000L
            3 -> 20_000L
            4 -> 25_000L
            5 -> 30_000L
            else -> 10_000L
        })
    }

    override fun onDestroy() {
        super.onDestroy()

        // The flag guards only the battery receiver; the time receiver is unregistered
        // unconditionally.
        if (receiverRegistered) {
            unregisterReceiver(batteryReceiver)
            receiverRegistered = false
        }
        unregisterReceiver(timeReceiver)
        // A null token removes every pending callback and message, including the delayed finish,
        // so it cannot run after the activity is destroyed.
        closeHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
    }

}
