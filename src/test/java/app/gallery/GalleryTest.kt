/*
 * Robolectric tests of the Gallery tab. The downloaded page lists only rows marked downloaded and
 * opens the preview with the row's link, and the customized page lists type-1 rows. Picking an
 * image from the empty customized page copies it into the app's files and stores a new row.
 * MainTabs provides the activity setup, tapping, paging and settling.
 */
package app.gallery

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.ContentValues
import android.provider.MediaStore
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.settings.MainTabs
import app.settings.MainTabs.page
import app.settings.MainTabs.tap
import com.calvetec.charginganimation.chargingapp.db.AppDatabase
import com.calvetec.charginganimation.chargingapp.feature.preview.PreviewActivity
import com.calvetec.charginganimation.chargingapp.model.Anim
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The Gallery tab's two pages list what the database holds, and a row opens the preview. */
@RunWith(RobolectricTestRunner::class)
class GalleryTest {

    @Test
    fun listsDownloadedAndCustomizedRowsAndOpensOne() {
        val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).animDao()
        // A type-0 row with 1 and 0 as its last two fields: the one row the downloaded page should
        // list.
        dao.insertAnim(Anim(0, "/Heart/red.gif", "", 0, "Heart", 1, 0))
        // A fetched but not downloaded animation is not listed.
        dao.insertAnim(Anim(0, "/Heart/blue.gif", "", 0, "Heart", 0, 1))
        // Two type-1 rows for the customized page.
        dao.insertAnim(Anim(0, "content://media/external/images/media/7", "", 1, "custom", 1, 0))
        dao.insertAnim(Anim(0, "content://media/external/images/media/8", "", 1, "custom", 1, 0))
        val main = MainTabs.open()
        tap(main.binding.layoutGallery)

        val downloaded = main.page<DownloadedFragment>().binding
        // Exactly one row is listed, so the no-data view is hidden.
        assertEquals(1, downloaded.rcvDownloaded.adapter!!.itemCount)
        assertEquals(View.GONE, downloaded.llNoData.visibility)
        // Tapping the first row opens PreviewActivity, with the row's link as "gif_link" and
        // "remote" as the screen key.
        tap(downloaded.rcvDownloaded.findViewHolderForAdapterPosition(0)!!.itemView)
        val preview = shadowOf(main).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        assertEquals("/Heart/red.gif", preview.getStringExtra("gif_link"))
        assertEquals("remote", preview.getStringExtra("key_screen_preview"))

        // The customized page lists both type-1 rows.
        tap(main.page<GalleryFragment>().binding.layoutCustom)
        assertEquals(2, main.page<CustomizedFragment>().binding.rcvDownloaded.adapter!!.itemCount)
    }

    @Test
    fun emptyCustomizedPagePicksAnImageIntoANewRow() {
        val main = MainTabs.open()
        // Grants both the newer and the older storage permissions, so the pick flow is allowed at
        // any SDK level the test runs on.
        shadowOf(main.application).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        tap(main.binding.layoutGallery)
        tap(main.page<GalleryFragment>().binding.layoutCustom)
        // Cleared so that the started-activity queue holds only what the steps below start.
        shadowOf(main).clearNextStartedActivities()
        tap(main.page<CustomizedFragment>().binding.layoutNoData.tvFindAnimation)

        // The empty-state button launches a chooser for a result.
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, picker.action)
        // Inserts a MediaStore row and registers three bytes as its content, so the copy can be
        // checked byte for byte.
        val picked = main.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.Images.Media.MIME_TYPE, "image/png") })!!
        shadowOf(main.contentResolver).registerInputStream(picked, byteArrayOf(1, 2, 3).inputStream())
        MainTabs.forgetFileRoots()
        // Delivers the picked URI as if the chooser returned RESULT_OK.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(picked))
        MainTabs.settle()

        // The picture is kept as a copy in the app's files, named for its type.
        val row = AppDatabase.getInstance(main).animDao().getAnimsByType(1).map { it as Anim }.single()
        // The stored link ends in ".png", from the inserted MIME type, and the local file holds
        // the same three bytes.
        assertTrue(row.link.endsWith(".png") && File(row.localPath).readBytes().contentEquals(byteArrayOf(1, 2, 3)))
        // The same link is then passed as "local_uri" to the next activity started.
        assertEquals(row.link, shadowOf(main).nextStartedActivity.getStringExtra("local_uri"))
    }
}
