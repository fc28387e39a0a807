/*
 * Runs a file download from the server inside a foreground service. Each start sets up the
 * download channel, shows its notification, enters the foreground and registers a CallbackReceiver
 * for DownloadManager's completion broadcast. It then builds a request for ServerConfig.gifBaseUrl
 * plus the "link" extra. The file goes to Downloads/<app name>/<link>, but only after a canonical
 * path check keeps it inside that folder, and an old file at that path is deleted first. The
 * link's pieces and the target path are stored in public fields just before the request is
 * enqueued.
 */
package com.calvetec.charginganimation.chargingapp.service

import android.app.DownloadManager
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat
import app.network.ServerConfig

import com.calvetec.charginganimation.chargingapp.R
import app.util.locale.LanguageHelper
import app.compat.foreground.ForegroundStarter

import download.DownloadCallback
import download.DownloadHelper

import compat.ApiCompat

import receiver.CallbackReceiver

import util.AppUtils

import java.io.File

import text.StringUtils

class DownloadService : Service() {
    /**
     * Replaced on every start by registerDownloadReceiver and unregistered in onDestroy.
     */
    lateinit var downloadReceiver: CallbackReceiver
    /**
     * These four fields describe the latest download: they are set in onStartCommand just before
     * enqueue and hold empty text until then.
     */
    var downloadPath = ""
    var folderName = ""
    var versionName = ""
    var downloadLink = ""

    fun showDownloadNotification() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(this, "Download")
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.downloading_animation))
            .setSmallIcon(R.drawable.logo)
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        val noti = builder.build()
        // Id 6 is used for both notify and startForeground, so one notification is shown, not two.
        notificationManager.notify(6, noti)
        if (Build.VERSION.SDK_INT >= 34) {
            ForegroundStarter.startDownload(this, noti)
        } else {
            startForeground(6, noti)
        }
    }

    fun createDownloadChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiCompat.prepareChannel()
            val mChannel = ApiCompat.downloadChannel()
            ApiCompat.applyDownloadChannelSettings(mChannel)
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    fun registerDownloadReceiver() {
        // A later start replaces the receiver, so the one registered before is let go first.
        if (::downloadReceiver.isInitialized) unregisterReceiver(downloadReceiver)
        downloadReceiver = CallbackReceiver(DownloadCallback(this, 1))
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        if (AppUtils.needsReceiverFlags()) {
            ApiCompat.registerDownloadCompleteReceiver(
                this,
                downloadReceiver, filter
            )
        } else registerReceiver(downloadReceiver, filter)
    }

    override fun onBind(intent: Intent?): IBinder? {
        createDownloadChannel()
        showDownloadNotification()
        registerDownloadReceiver()
        return null
    }

    override fun onCreate() {
        LanguageHelper.applyLanguage(this)
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadReceiver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // For a null intent the ?. call yields null and toString turns it into the text "null", so
        // url itself is never null; the intent check below is what stops that case.
        val url = intent?.getStringExtra("link").toString()
        // Setup runs before the null-intent check, so even a restart with no intent enters the
        // foreground before stopSelf.
        createDownloadChannel()
        showDownloadNotification()
        registerDownloadReceiver()
        // A sticky restart brings no intent and so no link: there is nothing to download.
        if (intent == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        Log.i("dddd", url)
        val downloadManager = DownloadHelper(this)
        // The address is gifBaseUrl with the link appended unchanged; for example, link
        // "a/b/c.gif" is fetched from gifBaseUrl + "a/b/c.gif". Wi-Fi, mobile, roaming and metered
        // networks are all allowed, and DownloadManager shows its own progress notification.
        val request =
            DownloadManager.Request(Uri.parse(ServerConfig.gifBaseUrl + url))
                .setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE
                ).setTitle((downloadManager.context as Context).getString(R.string.app_name))
                .setDescription((downloadManager.context as Context).getString(R.string.downloading_animation))
                .setAllowedOverRoaming(true).setAllowedOverMetered(true)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)

        val folder =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString())
        // mkdir creates only one level, so the Downloads folder is made first and the app folder
        // under it next.
        if (!folder.exists()) {
            folder.mkdir()
        }
        val appFolder =
            File(
                (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)).toString() +
                        "/" + ((downloadManager.context as Context).getString(R.string.app_name))
            )
        if (!appFolder.exists()) {
            appFolder.mkdir()
        }
        val file =
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() +
                        "/" + ((downloadManager.context as Context).getString(R.string.app_name)) + "/" + url
            )
        if (!isInsideFolder(appFolder, file)) {
            // A link that leaves the download folder is refused: nothing is downloaded.
            stopSelf()
            return START_STICKY
        }
        // An earlier file at the same path is deleted so the path is free for the new download.
        if (file.exists()) {
            file.delete()
        }
        // mkdirs creates any subfolders the link names; for example, link "x/y/z.gif" needs
        // Downloads/<app name>/x/y.
        file.parentFile?.mkdirs()

        val linkSplit = StringUtils.split(url, arrayOf("/"), 0, 6)

        // Elements 1 and 2 of the link split at "/" are passed through StringUtils.extractName
        // with a space to give folderName and versionName.
        folderName = StringUtils.extractName(linkSplit[1] as String, " ")
        versionName = StringUtils.extractName(linkSplit[2] as String, " ")
        downloadPath = file.absolutePath
        downloadLink = url

        request.setDestinationUri(Uri.fromFile(file))
        (downloadManager.manager as DownloadManager).enqueue(request)

        return START_STICKY
    }

    /**
     * Both paths are canonicalized before they are compared, which resolves ".." and symbolic
     * links. With base /sdcard/Download/App, link "../x" becomes /sdcard/Download/x and fails. The
     * appended separator makes a sibling such as /sdcard/Download/App2/x fail too, and the base
     * folder itself never counts as inside.
     */
    private fun isInsideFolder(base: File, target: File): Boolean {
        val basePath = base.canonicalFile.path
        val targetPath = target.canonicalFile.path
        return targetPath.startsWith(basePath + File.separator)
    }


}
