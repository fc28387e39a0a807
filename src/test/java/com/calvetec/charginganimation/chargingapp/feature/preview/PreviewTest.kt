/*
 * Drives PreviewActivity with the extras it is opened with. A server animation comes as gif_link
 * with key_screen_preview "remote", and a saved file comes as local_uri with "gallery". The tests
 * play DownloadManager by hand: they copy a stub GIF to the service's download path, mark the
 * request successful and send the completion broadcast. Apply opens ApplySettingsDialog, whose
 * picks land in PreferenceHelper. Set Wallpaper either starts the live-wallpaper picker for a GIF
 * or hands a still picture to WallpaperManager, where WallpaperRecorder catches it.
 */
package com.calvetec.charginganimation.chargingapp.feature.preview

import android.Manifest
import android.app.DownloadManager
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gallery.DownloadedFragment
import app.settings.MainTabs
import app.settings.MainTabs.page
import app.settings.MainTabs.settle
import app.settings.MainTabs.tap
import app.ui.applysettings.ApplySettingsDialog
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.feature.success.SuccessActivity
import com.calvetec.charginganimation.chargingapp.service.DownloadService
import com.calvetec.charginganimation.chargingapp.service.GifWallpaperService
import com.bumptech.glide.Glide
import com.calvetec.charginganimation.chargingapp.feature.splash.SplashActivity
import app.util.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The preview screen's jobs as Home, Gallery and a picked image open it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WallpaperRecorder::class])
class PreviewTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a server-relative path. The request URL must end with "charging_animation_v2"
     * followed by it, and the kept copy must sit at filesDir/download followed by it.
     */
    private val link = "/Art/orange.gif"
    /**
     * The path is relative to the working directory the tests run in, and the file is copied
     * wherever a real GIF is needed.
     */
    private val gif = File("stubs/server/data/Art/orange.gif")

    /** The app was opened (splash) and its permissions granted before a preview opens. */
    @Before
    fun openApp() {
        // Creating the splash runs its first-launch setup. The activity it asks for is then
        // dropped, so later start checks see only what the preview starts.
        Robolectric.buildActivity(SplashActivity::class.java).create()
        shadowOf(app).clearNextStartedActivities()
        // These are granted up front so download and apply go on without a prompt; the permission
        // test denies two of them again.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    @After
    fun closeGlide() = Glide.tearDown()

    private fun open(vararg extras: Pair<String, String>): PreviewActivity {
        val intent = Intent(app, PreviewActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        // Every extra is a string, and settle runs after setup so work the screen queued while
        // opening has finished before the test acts.
        return Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get().also { settle() }
    }

    private fun openRemote(link: String = this.link) = open("gif_link" to link, "key_screen_preview" to "remote")

    /** Taps Download; returns the service started as the app starts it. */
    private fun startDownload(preview: PreviewActivity): DownloadService {
        tap(preview.binding.layoutDownload)
        val started = shadowOf(app).nextStartedService
        assertEquals(DownloadService::class.java.name, started.component!!.className)
        // The service is built from the intent the activity asked for and given its first start
        // command with start id 1.
        return Robolectric.buildService(DownloadService::class.java, started).create().startCommand(0, 1).get()
    }

    @Test
    fun remoteAnimationDownloadsThroughTheServiceAndIsListed() {
        val preview = openRemote()
        assertEquals(View.VISIBLE, preview.binding.layoutDownload.visibility)
        val service = startDownload(preview)

        // DownloadManager fetches the GIF to the request's destination and reports completion.
        val manager = app.getSystemService(DownloadManager::class.java)
        // The shadow DownloadManager lists the enqueued request, and its id is read from the first
        // row.
        val id = manager.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID)) }
        val request = shadowOf(manager).getRequest(id)
        assertTrue(Shadow.extract<ShadowDownloadManager.ShadowRequest>(request).uri.toString().endsWith("charging_animation_v2$link"))
        // downloadPath is where the service told DownloadManager to write, so copying the stub
        // there plays a finished transfer.
        gif.copyTo(File(service.downloadPath), overwrite = true)
        Shadow.extract<ShadowDownloadManager.ShadowRequest>(request).status = DownloadManager.STATUS_SUCCESSFUL
        // The completion broadcast carries the request id, which the service's receiver matches
        // against its own request.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        settle()

        // The service must move the file to its kept place under filesDir, leave no temporary copy
        // and stop itself. The screen then swaps Download for Apply and Set Wallpaper.
        assertTrue(File(app.filesDir, "download$link").isFile)
        assertFalse(File(service.downloadPath).exists())
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertEquals(View.VISIBLE, preview.binding.layoutApplyAndSetWall.visibility)
        assertEquals(View.GONE, preview.binding.layoutDownload.visibility)

        val main = MainTabs.open()
        tap(main.binding.layoutGallery)
        // The gallery tab's downloaded list now holds exactly that one animation.
        assertEquals(1, main.page<DownloadedFragment>().binding.rcvDownloaded.adapter!!.itemCount)
    }

    @Test
    fun backIsRefusedWhileADownloadRuns() {
        val preview = openRemote()
        startDownload(preview)
        // Back is refused with a toast while the download service is running.
        tap(preview.binding.icBack)
        assertFalse(preview.isFinishing)
        assertEquals(app.getString(R.string.please_wait_until_download_completely), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theDownloadGoesOnOnceThePermissionsAreGranted() {
        // With both image-read permissions denied, tapping Download must ask for them first.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val preview = openRemote()
        tap(preview.binding.layoutDownload)
        val asked = shadowOf(preview).lastRequestedPermission
        // The activity asks with request code 1111 and starts no service yet.
        assertEquals(1111, asked.requestCode)
        assertNull(shadowOf(app).peekNextStartedService())

        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // A zero-filled IntArray reports every permission as PERMISSION_GRANTED, which is 0, so
        // the activity goes on to start the service.
        preview.onRequestPermissionsResult(1111, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        assertEquals(DownloadService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun aSecondStartKeepsOneReceiverAndARestartWithoutIntentStops() {
        val service = startDownload(openRemote())
        // This counts the registered receivers whose filter has the download-complete action.
        val receivers = { shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE) } }
        val registered = receivers()
        // A second start with start id 2 must not register another completion receiver.
        service.onStartCommand(Intent(app, DownloadService::class.java).putExtra("link", link), 0, 2)
        assertEquals(registered, receivers())

        val restarted = Robolectric.buildService(DownloadService::class.java).create().get()
        // A null intent carries no link, so the service stops itself.
        restarted.onStartCommand(null, 0, 1)
        assertTrue(shadowOf(restarted).isStoppedBySelf)
    }

    @Test
    fun aLinkOutsideTheDownloadFolderIsRefused() {
        // A link that climbs out with ".." segments must enqueue no request, and the service
        // stops.
        val service = startDownload(openRemote("/../../../../escape.gif"))
        assertEquals(0, shadowOf(app.getSystemService(DownloadManager::class.java)).requestCount)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun applySavesDurationAndCloseMethodAndOpensSuccess() {
        val path = File(app.filesDir, "anim.gif").also { gif.copyTo(it) }.path
        val preview = open("local_uri" to path, "key_screen_preview" to "gallery")
        tap(preview.binding.tvApplyAnim)
        // single() fails the test unless Apply opened exactly one dialog.
        val dialog = preview.supportFragmentManager.fragments.filterIsInstance<ApplySettingsDialog>().single()

        tap(dialog.binding.icChooseTime)
        // The saved value is the picked row index, not seconds, so row 3 is stored as 3 and row 1
        // as 1.
        pick(dialog.binding.layoutChooseTime.recyclerView, 3) // 20 seconds
        tap(dialog.binding.icCloseMethod)
        pick(dialog.binding.layoutClose.recyclerView, 1) // double tap
        tap(dialog.binding.tvNext)

        val prefs = PreferenceHelper(app)
        assertEquals(3, prefs.getInt("anim_time_duration"))
        assertEquals(1, prefs.getInt("anim_close_method"))
        // The local file's path is kept as the animation to play.
        assertEquals(path, prefs.getString("anim_path"))
        assertEquals(SuccessActivity::class.java.name, shadowOf(preview).nextStartedActivity.component!!.className)
    }

    private fun pick(list: RecyclerView, position: Int) {
        // A RecyclerView outside a laid-out window has no view holders. Measuring it at 800 px
        // wide with unbounded height and laying it out binds every row, so any position can be
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 800, list.measuredHeight)
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    @Test
    fun aGifStartsTheLiveWallpaperPickerAndAPictureReachesWallpaperManager() {
        val gifPath = File(app.filesDir, "wall.gif").also { gif.copyTo(it) }.path
        val gifPreview = open("local_uri" to gifPath, "key_screen_preview" to "gallery")
        tap(gifPreview.binding.layoutSetWallpaper)
        // A GIF is set as a live wallpaper through the system picker, which is started for a
        // result and names GifWallpaperService as the component.
        val picker = shadowOf(gifPreview).nextStartedActivityForResult.intent
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.action)
        assertEquals(
            ComponentName(app, GifWallpaperService::class.java),
            picker.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        )
        // The wallpaper service is given the GIF through wallpaper_path in the "data" preferences.
        assertEquals(gifPath, app.getSharedPreferences("data", Context.MODE_PRIVATE).getString("wallpaper_path", null))

        val png = File(app.filesDir, "wall.png")
        // A 4 by 4 PNG is enough to go the still-picture way.
        png.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picture = open("local_uri" to png.path, "key_screen_preview" to "gallery")
        tap(picture.binding.layoutSetWallpaper)
        WallpaperRecorder.picture = null
        // This polls up to 50 times, with a real 100 ms sleep and a main-looper run each time,
        // which is about 5 s at most, because the bitmap is not set during the tap itself.
        repeat(50) {
            if (WallpaperRecorder.picture == null) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertNotNull(WallpaperRecorder.picture)
        // Setting the picture also opens the success screen.
        assertEquals(SuccessActivity::class.java.name, shadowOf(picture).nextStartedActivity.component!!.className)
    }
}
