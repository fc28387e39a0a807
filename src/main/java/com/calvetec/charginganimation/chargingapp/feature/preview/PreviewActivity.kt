/*
 * Shows a full-screen preview of a gif or still image over the lock screen, with a clock, ads and
 * buttons to download, apply or set it as wallpaper. initView sets the window flags, fills the
 * clock, picks the "gallery" or "remote" layout from the "key_screen_preview" extra, and registers
 * three receivers that onDestroy unregisters. For remote items, isGifDownloaded and
 * isDownloadStarted track the downloaded file, and onResume swaps the download button for the
 * apply buttons once that file exists. startDownload starts DownloadService unless it is already
 * running. setAsWallpaper opens the system live-wallpaper screen for gifs and loads other images
 * as a full-size bitmap.
 */
package com.calvetec.charginganimation.chargingapp.feature.preview

import android.app.DownloadManager
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import app.screens.BaseActivity
import app.binding.PreviewBinding
import app.network.ServerConfig
import callbacks.ResultCallback
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.welvora.library.organic.TechManager
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.broadcast_receiver.BatteryInfoReceiver
import com.calvetec.charginganimation.chargingapp.service.DownloadService
import com.calvetec.charginganimation.chargingapp.service.GifWallpaperService
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import helper.ViewHelper
import listener.BitmapCallback
import listener.DebouncedClickListener
import options.ImageOptions
import ui.preview.PreviewActionHandler
import ui.preview.PreviewCallback
import preview.ReceiverCallback
import receiver.ActionReceiver
import text.StringUtils
import utils.AppUtils
import androidx.viewbinding.ViewBinding
import java.io.File

class PreviewActivity : BaseActivity<PreviewBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Registered in a property initializer, during construction, because registerForActivityResult
     * must be called before the activity is started. setAsWallpaper launches it, and its result
     * goes to ResultCallback kind 6.
     */
    val wallpaperLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 6))
    /**
     * Set true only when startDownload actually starts the service; set false when the service was
     * already running or when onResume finds the file.
     */
    var isDownloadStarted = false
    lateinit var batteryReceiver: BatteryInfoReceiver
    /**
     * Starts as whether the downloaded file existed when initView ran; onResume sets it true once
     * the file is seen, and nothing in this class sets it back to false.
     */
    var isGifDownloaded = false
    var isDownloadPending = false

    override fun createBinding(): PreviewBinding {
        return PreviewBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Lets the preview show over the keyguard and keep the display on while it is visible.
        this.window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
        setContentView((binding as PreviewBinding).root);
        window.apply {
            this.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
            this.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // From API 27 the Activity methods setShowWhenLocked and setTurnScreenOn cover the
        // lock-screen behaviour; the window flags above still cover older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }

        (binding as PreviewBinding).tvHour.text = ViewHelper.formatHour()
        Log.i("offfffffss", ViewHelper.formatDate(this))
        (binding as PreviewBinding).tvDate.text = ViewHelper.formatDate(this)
        // frAds gets the native ad; the two string keys, the shimmer layout and the final ad
        // layout are handed to BaseActivity's loader.
        loadNativeAd(
            (binding as PreviewBinding).frAds,
            "native_apply",
            "native_bottom",
            R.layout.shimmer_native_large_cta_top,
            R.layout.layout_native_large_cta_top,
        )
        // When TechManager reports true, a plain banner goes into collapsibleBannerContainerView;
        // otherwise the collapsible banner keyed "collapse_pre" is loaded.
        if (TechManager.getInstance().isTech(this)) {
            Log.i("kkkk", "121")
            loadBanner(this, this, (binding as PreviewBinding).collapsibleBannerContainerView)
        } else {
            Log.i("kkkk", "122")
            loadCollapsibleBanner("collapse_pre")
        }


        // batteryReceiver is lateinit and onDestroy reads it, so this line must run before the
        // activity is destroyed.
        batteryReceiver = BatteryInfoReceiver(PreviewBatteryCallback(this, 3))
        // toString on a missing extra yields the text "null", which matches neither branch of the
        // when below, so no download or apply listeners get set.
        previewScreen = intent.extras?.getString("key_screen_preview").toString()
        // The path is a plain concatenation with no separator: files dir "/x/files" and gif_link
        // "/a.gif" give "/x/files/download/a.gif", while a missing extra gives
        // "/x/files/downloadnull".
        isGifDownloaded = File(filesDir.path + "/download" + intent.extras?.getString("gif_link")).exists()
        (binding as PreviewBinding).icBack.setOnClickListener(
            DebouncedClickListener(
                PreviewCallback(
                    this,
                    0
                )
            )
        )
        (binding as PreviewBinding).icPreviewFull.setOnClickListener(
            DebouncedClickListener(
                PreviewCallback(
                    this,
                    1
                )
            )
        )
        when (previewScreen) {
            "gallery" -> {
                val imageUri = intent.extras?.getString("local_uri").toString()
                // Only the exact suffixes ".gif" and ".GIF" count, so "a.Gif" takes the drawable
                // branch.
                if (StringUtils.endsWith(
                        imageUri,
                        ".gif"
                    ) || StringUtils.endsWith(imageUri, ".GIF")
                ) {
                    // Gifs are loaded from a parsed Uri, while other images pass the raw string to
                    // Glide.
                    Glide.with(this)
                        .asGif()
                        .load(Uri.parse(imageUri))
                        .into((binding as PreviewBinding).gifPreview)
                } else {
                    Glide.with(this)
                        .asDrawable()
                        .load(imageUri)
                        .into((binding as PreviewBinding).gifPreview)
                }
                (binding as PreviewBinding).layoutDownload.visibility = View.GONE
                (binding as PreviewBinding).layoutApplyAndSetWall.visibility = View.VISIBLE
                (binding as PreviewBinding).tvDate.visibility = View.GONE
                (binding as PreviewBinding).tvHour.visibility = View.GONE
                (binding as PreviewBinding).layoutPin.visibility = View.GONE
                (binding as PreviewBinding).layoutSetWallpaper.setOnClickListener(
                    DebouncedClickListener(
                        PreviewActionHandler(
                            this, imageUri, 0
                        )
                    )
                )
                (binding as PreviewBinding).tvApplyAnim.setOnClickListener(
                    DebouncedClickListener(
                        PreviewActionHandler(
                            this, imageUri, 1
                        )
                    )
                )
            }
            "remote" -> {
                // The preview streams from the server URL, but the wallpaper and apply handlers
                // get localPath, so they act on the downloaded copy.
                val url = ServerConfig.gifBaseUrl + intent.extras?.getString("gif_link")
                val localPath =
                    filesDir.path + "/download" + intent.extras?.getString("gif_link")
                Log.i("local", localPath)
                (binding as PreviewBinding).tvDate.visibility = View.GONE
                (binding as PreviewBinding).tvHour.visibility = View.GONE
                (binding as PreviewBinding).layoutPin.visibility = View.GONE
                // Shows the apply buttons only when the download already exists; onResume repeats
                // this check after a download finishes.
                if (File(localPath).exists()) {
                    (binding as PreviewBinding).layoutApplyAndSetWall.visibility = View.VISIBLE
                    (binding as PreviewBinding).layoutDownload.visibility = View.GONE
                } else {
                    (binding as PreviewBinding).layoutApplyAndSetWall.visibility = View.GONE
                    (binding as PreviewBinding).layoutDownload.visibility = View.VISIBLE
                }
                Glide.with(this)
                    .asGif()
                    .load(url)
                    .into((binding as PreviewBinding).gifPreview)
                (binding as PreviewBinding).layoutSetWallpaper.setOnClickListener(
                    DebouncedClickListener(
                        PreviewActionHandler(
                            this, localPath, 2
                        )
                    )
                )
                (binding as PreviewBinding).layoutDownload.setOnClickListener(
                    DebouncedClickListener(
                        PreviewCallback(
                            this,
                            2
                        )
                    )
                )
                (binding as PreviewBinding).tvApplyAnim.setOnClickListener(
                    DebouncedClickListener(
                        PreviewActionHandler(
                            this, localPath, 3
                        )
                    )
                )
            }
        }
        // ACTION_TIME_TICK is only delivered to receivers registered at runtime, which is why the
        // clock receiver is registered here and not in the manifest.
        var filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        filter.addAction(Intent.ACTION_DATE_CHANGED)
        filter.addAction(Intent.ACTION_TIME_TICK)
        // downloadReceiver and timeChangeReceiver are declared further down, but property
        // initializers run during construction, so both exist before initView runs.
        if (AppUtils.isOreoOrAbove()) {
            com.calvetec.charginganimation.chargingapp.utils.CompatHelper.registerReceiver(
                this,
                downloadReceiver, IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE
                )
            )

            com.calvetec.charginganimation.chargingapp.utils.CompatHelper.registerReceiver(
                this,
                timeChangeReceiver, filter
            )

            com.calvetec.charginganimation.chargingapp.utils.CompatHelper.registerReceiver(
                this, batteryReceiver,
                IntentFilter(
                    Intent.ACTION_BATTERY_CHANGED
                )
            )
        } else {
            this.registerReceiver(
                downloadReceiver, IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE
                )
            )
            this.registerReceiver(timeChangeReceiver, filter)
            this.registerReceiver(
                batteryReceiver, IntentFilter(
                    Intent.ACTION_BATTERY_CHANGED
                )
            )
        }

    }

    /**
     * Initialised to "" at construction; initView overwrites it, and onResume compares it with
     * "remote".
     */
    var previewScreen: String = "";

    /**
     * Each receiver must have been registered in initView, because unregisterReceiver throws
     * IllegalArgumentException for a receiver that was never registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.unregisterReceiver(downloadReceiver)
        this.unregisterReceiver(timeChangeReceiver)
        this.unregisterReceiver(batteryReceiver)
    }

    /**
     * Receives DownloadManager.ACTION_DOWNLOAD_COMPLETE as registered in initView, and passes it
     * to ReceiverCallback kind 0.
     */
    val downloadReceiver = ActionReceiver(ReceiverCallback(this, 0))
    val timeChangeReceiver = ActionReceiver(this, 6)

    override fun onResume() {
        super.onResume()
        val currentIntent = intent.extras
        if (previewScreen == "remote") {
            // The isGifDownloaded clause keeps the apply buttons visible once the file has been
            // seen, even if it is missing at this later check.
            if (File(filesDir.path + "/download" + currentIntent?.getString("gif_link")).exists() || isGifDownloaded) {
                Log.i("mmmm", "on")
                isDownloadStarted = false
                isGifDownloaded = true
                val btnDownload = (binding as PreviewBinding).layoutDownload
                Log.i("fuck", (btnDownload.visibility == View.VISIBLE).toString())
                ViewHelper.setGone(btnDownload)
                ViewHelper.setVisible((binding as PreviewBinding).layoutApplyAndSetWall)
            }
        }

    }

    /**
     * category and item feed only the analytics events; the file to fetch comes from this
     * activity's "gif_link" extra.
     */
    fun startDownload(category: String, item: String) {
        if (!ViewHelper.isServiceRunning(
                this, DownloadService::class.java
            )
        ) {
            // Two separate "animation_download" events are logged, each with one parameter, so
            // each download records two events.
            FirebaseAnalytics.getInstance(this).logEvent("animation_download", Bundle().apply {
                putString("category", category)
            } as Bundle?)
            FirebaseAnalytics.getInstance(this).logEvent("animation_download", Bundle().apply {
                putString("item", item)
            } as Bundle?)
            isDownloadStarted = true
            Toast.makeText(
                this, getString(R.string.start_download), Toast.LENGTH_SHORT
            ).show()
            val intent = Intent(this, DownloadService::class.java)
            // A missing "gif_link" extra is sent as the text "null".
            intent.putExtra("link", this.intent.extras?.getString("gif_link").toString())
            Log.i("ooooo", this.intent.extras?.getString("gif_link").toString())

            // Start service with intent
            if (AppUtils.isOreoOrAbove()) {
                // From Oreo the service is started as a foreground service, which then has to call
                // startForeground soon after it starts.
                com.calvetec.charginganimation.chargingapp.utils.CompatHelper.startForegroundService(
                    this,
                    intent
                )
            }else{
                this.startService(intent)
            }
        } else {
            // If the service is already running, no new download starts, no toast is shown and the
            // request is dropped.
            isDownloadStarted = false
        }
    }

    /**
     * PreviewCallback kind 2 asks for the storage permissions with code 1111: once they are
     * granted, the download it was asked for goes on.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Kotlin's all() returns true on an empty array, and grantResults is empty when the
        // request is cancelled, so the isNotEmpty check is needed to stop a cancelled request from
        // continuing.
        if (requestCode == 1111 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            // Runs the same PreviewCallback kind 2 that the remote download button is wired to.
            PreviewCallback(this, 2).invoke(null)
        }
    }

    fun setAsWallpaper(gifWall: String) {
        if (StringUtils.endsWith(gifWall, ".gif") || StringUtils.endsWith(gifWall, ".GIF")) {
            // App-open ad resume handling is turned off for this activity before control passes to
            // the system wallpaper screen.
            AppOpenManager.getInstance().disableAppResumeWithActivity(PreviewActivity::class.java)
            try {
                // Opens the system preview for the GifWallpaperService live wallpaper. Any
                // exception, such as no activity handling the intent, is only logged, so the user
                // sees no feedback.
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(
                        this.applicationContext, GifWallpaperService::class.java
                    )
                )
                wallpaperLauncher.launch(intent)
            } catch (e: Exception) {
                Log.i("wallpaper_fuck_2", e.toString())
            }
        } else {
            // Glide's SIZE_ORIGINAL is Int.MIN_VALUE, so the bitmap loads at full size. The
            // application context ties the load to the app rather than to this activity's
            // lifecycle.
            val request = Glide.with(this.applicationContext)
                .asBitmap()
                .load(gifWall)
                .apply(
                    ImageOptions().prepare().override(Int.MIN_VALUE, Int.MIN_VALUE)
                )
            // The decoded bitmap is passed on to PreviewCallback kind 3 through BitmapCallback.
            request.into(
                BitmapCallback(PreviewCallback(this, 3))
            )
        }
    }

}
