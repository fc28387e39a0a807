/*
 * Exercises the Home tab inside MainActivity against AnimServer: the top banner pager, locked
 * items and the rewarded unlock, the watch-ads dialog, the custom-animation row with its storage
 * permission and picker, and the category title link. start runs before every test; it starts the
 * server and turns on the two rewarded remote-config keys. stop undoes both, so no config value
 * carries into the next test. openHome must run first in each test, because it sets controller,
 * activity and home, which every helper and assertion reads. Time on the main looper moves only
 * through idle and idleFor calls, so delays such as the five-second banner slide are stepped
 * explicitly.
 */
package app.home

import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.settings.MainTabs
import app.settings.MainTabs.tap
import app.dialog.WatchAdsDialog
import com.calvetec.charginganimation.chargingapp.App
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.db.AppDatabase
import com.calvetec.charginganimation.chargingapp.feature.main.MainActivity
import com.calvetec.charginganimation.chargingapp.feature.preview.PreviewActivity
import com.calvetec.charginganimation.chargingapp.model.Anim
import app.util.PreferenceHelper
import com.welvora.library.Utils.RemoteConfigHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import server.AnimServer
import java.io.File
import java.time.Duration

/** The Home tab as MainActivity opens it, with the stand-in server's categories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HomeScreenTest {
    /**
     * One shadow of the main looper is shared by every helper; idleFor advances its clock and runs
     * whatever falls due in that span.
     */
    private val looper = shadowOf(Looper.getMainLooper())
    private lateinit var server: AnimServer
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var home: HomeFragment
    /**
     * A getter, so it builds a new PreferenceHelper on the current activity at each read; it can
     * be used only after openHome has set activity.
     */
    private val prefs get() = PreferenceHelper(activity)

    @Before
    fun start() {
        server = AnimServer.start()
        // The watch-ads row and the rewarded item unlock show only where remote config allows them.
        for (key in listOf("rewarded_home", "rewarded_category")) RemoteConfigHelper.getInstance().setValue(key, true)
    }

    @After
    fun stop() {
        server.stop()
        RemoteConfigHelper.getInstance().clear()
    }

    // Opens MainActivity and waits until its Home page shows the category list.
    private fun openHome(): AnimAdapter {
        // setup runs create, start and resume, and resume is where the Home page begins its load.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // App sends a cold start to the splash screen first: that start is only recorded here.
        shadowOf(activity).clearNextStartedActivities()
        // Caps the wait at 20 s and then throws an AssertionError, so a page that never loads
        // fails with a clear message instead of a later null pointer.
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(100)) // the list shows a second after its load
            val page = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
            // The safe cast yields null until the list has an AnimAdapter, so the loop keeps
            // waiting through the period before the load finishes.
            val adapter = page?.binding?.rcvCategory?.adapter as? AnimAdapter
            if (adapter != null) {
                home = page
                // One more second lets the rows lay out, so row() can find bound view holders.
                looper.idleFor(Duration.ofSeconds(1))
                return adapter
            }
            Thread.sleep(20)
        }
        throw AssertionError("Home list not shown")
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position with no bound holder, such as
     * one off screen, and the !! then throws.
     */
    private fun row(position: Int): View = home.binding.rcvCategory.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Reads the Christmas rows from the database on each call, so it sees changes made by clicks;
     * first throws NoSuchElementException if the link is absent.
     */
    private fun stored(link: String): Anim = AppDatabase.getInstance(activity).animDao()
        .getByFolder("Christmas").map { it as Anim }.first { it.link == link }

    @Test
    fun topBannersSlideEveryFiveSecondsWhenTheirAdIsOn() {
        // Set before openHome so the value is already in place when the page builds its banners.
        RemoteConfigHelper.getInstance().setValue("native_hometop", true)
        openHome()
        val pager = home.binding.vpTop
        // With two banners the index alternates every five seconds: starting at 0 it becomes 1 - 0
        // = 1, then returns to 0.
        val start = pager.currentItem
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(1 - start, pager.currentItem)
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(start, pager.currentItem)
        // The load initView starts with the banners and the one onResume starts list each category once.
        val end = System.currentTimeMillis() + 3000
        // Runs the looper for three more seconds of real time, so a second load that duplicated
        // categories would have landed before the counts are checked.
        while (System.currentTimeMillis() < end) { looper.idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        // Nine in both the fragment's list and the adapter shows that the two loads did not add
        // categories twice.
        assertEquals(9, home.categories.size)
        assertEquals(9, (home.binding.rcvCategory.adapter as AnimAdapter).itemCount)
    }

    @Test
    fun lockedItemUnlocksAfterTheRewardedAd() {
        openHome()
        // Row 0 is the Christmas category, and its inner RecyclerView holds that category's GIFs.
        val items = row(0).findViewById<RecyclerView>(R.id.rcv_anims)
        // Precondition: red.gif starts out stored as locked.
        assertEquals(1, stored("/Christmas/red.gif").isWatchAds)

        // Position 1 is the second Christmas GIF, red.gif, the first locked one, since only the
        // first item is free.
        items.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        looper.idle()

        // After the click the stored row is unlocked, and the preview is started with that GIF's
        // link.
        assertEquals(0, stored("/Christmas/red.gif").isWatchAds)
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, preview.component?.className)
        assertEquals("/Christmas/red.gif", preview.getStringExtra("gif_link"))
    }

    @Test
    fun twoWatchedAdsUnlockAll() {
        openHome()
        val watchRow = home.binding.llWatchAds
        // Visible here because start turned the rewarded keys on and no unlock has been stored
        // yet.
        assertEquals(View.VISIBLE, watchRow.visibility)

        // The row opens the watch-ads dialog; each watch in it counts one ad.
        watchRow.performClick()
        // A second of looper time lets the dialog attach to the fragment's child manager before
        // single() looks it up.
        looper.idleFor(Duration.ofSeconds(1))
        val dialog = home.childFragmentManager.fragments.filterIsInstance<WatchAdsDialog>().single()
        assertEquals(View.VISIBLE, dialog.binding.rlWatch.visibility)
        dialog.binding.layoutWatchVideo.performClick()
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(1, prefs.getInt("ads_watch"))
        // Progress is watched ads out of two, so one ad gives 1 / 2 = 50.
        assertEquals(50, dialog.binding.progressBar.progress)
        assertEquals(View.VISIBLE, dialog.binding.rlWatch.visibility)
        assertFalse(prefs.getBoolean("unlock_reward"))
        dialog.binding.layoutWatchVideo.performClick()
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(2, prefs.getInt("ads_watch"))
        // After the second ad the watch area hides, the done area shows, and the Home counter
        // reads "2".
        assertEquals(View.GONE, dialog.binding.rlWatch.visibility)
        assertEquals(View.VISIBLE, dialog.binding.rlDone.visibility)
        assertEquals("2", home.binding.watchAdsProgress.tvWatchCount.text.toString())
        assertEquals("You have unlocked all animations", dialog.binding.desc.text.toString())
        dialog.binding.tvOk.performClick()
        looper.idle()
        // Tapping OK dismisses the dialog, stores unlock_reward and hides the watch-ads row on
        // Home.
        assertTrue(home.childFragmentManager.fragments.none { it is WatchAdsDialog })
        assertTrue(prefs.getBoolean("unlock_reward"))
        assertEquals(View.GONE, watchRow.visibility)
        // Pausing and resuming the same activity runs the page's onResume load again, this time
        // with the unlock stored.
        controller.pause().resume()
        val items = openHomeAgain().getList()
        // isNotEmpty guards against all() being true on an empty list.
        assertTrue(items.isNotEmpty() && items.all { it.anim.isWatchAds == 0 })
    }

    // Waits for the list that the last reload of the same Home page builds.
    private fun openHomeAgain(): AnimAdapter {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(100)) // the list shows a second after its load
            (home.binding.rcvCategory.adapter as? AnimAdapter)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("Home list not shown again")
    }

    @Test
    fun lockedCustomRowCountsARewardedAdTowardTheUnlock() {
        openHome()

        // With unlock_reward unset, the tap plays a rewarded ad that counts toward the unlock
        // instead of opening the picker.
        home.binding.layoutCustomAnim.performClick()
        looper.idle()

        // A null here shows that neither a permission request nor a picker was started for a
        // result.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertEquals(1, prefs.getInt("ads_watch"))
        assertFalse(prefs.getBoolean("unlock_reward"))
    }

    @Test
    fun customRowAsksForStorageThenPicksOnceGranted() {
        openHome()
        // Stored after the page opened, so the click handler must read it at tap time.
        prefs.putBoolean("unlock_reward", true)

        home.binding.layoutCustomAnim.performClick()
        looper.idle()

        val request = shadowOf(activity).lastRequestedPermission
        // Robolectric records the permission request as an activity started for a result with the
        // REQUEST_PERMISSIONS action; the null that follows shows the chooser was not also
        // started.
        assertTrue(request.requestedPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES))
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivityForResult.intent.action)
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        // An IntArray of zeros reports every permission as PERMISSION_GRANTED, since that constant
        // is 0.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        looper.idle()
        // The chooser opens only after the grant is delivered.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun customRowOpensThePickerWhenGranted() {
        openHome()
        prefs.putBoolean("unlock_reward", true)
        // With these granted up front, the click skips the request and goes straight to the
        // chooser.
        shadowOf(activity.application).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        home.binding.layoutCustomAnim.performClick()
        looper.idle()

        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, picker.action)
        // The chooser carries the gallery pick intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_PICK, picker.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)

        // The picked GIF, a gallery Uri without a file name, becomes a custom (type 1) animation
        // kept in the app's files and opens in the preview, which sets it as a live wallpaper.
        val gif = File("stubs/server/data/Art/orange.gif")
        // Inserting with only a MIME type gives a content Uri with no display name, and the shadow
        // resolver then serves the GIF's bytes for it.
        val picked = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.Images.Media.MIME_TYPE, "image/gif") })!!
        shadowOf(activity.contentResolver).registerInputStream(picked, gif.inputStream())
        // Cleared before the result arrives, so the copy is shared under this test's files folder
        // rather than a cached one.
        MainTabs.forgetFileRoots()
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(picked))
        looper.idle()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals("gallery", preview.getStringExtra("key_screen_preview"))
        // single() also proves that exactly one type-1 row was created.
        val custom = AppDatabase.getInstance(activity).animDao().getAnimsByType(1).map { it as Anim }.single()
        // The stored file must be a byte-for-byte copy of the picked GIF.
        assertTrue(File(custom.localPath).readBytes().contentEquals(gif.readBytes()))
        assertEquals(custom.link, preview.getStringExtra("local_uri"))
        // The preview is built from the started intent, so it sees the same extras the app passed.
        val screen = Robolectric.buildActivity(PreviewActivity::class.java, preview).setup().get()
        // tap moves the clock past the debounce before clicking, so the set-wallpaper handler
        // accepts the click.
        tap(screen.binding.layoutSetWallpaper)
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(screen).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun categoryTitleOpensItsList() {
        openHome()

        // The title click goes through the nav controller, so the check reads the
        // NavHostFragment's current destination.
        row(0).findViewById<TextView>(R.id.tv_category_title).performClick()
        looper.idleFor(Duration.ofSeconds(1))

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_main) as NavHostFragment
        assertEquals(R.id.categoryDetailFragment, host.navController.currentDestination?.id)
        val page = host.childFragmentManager.fragments.filterIsInstance<CategoryDetailFragment>().single().requireView()
        assertEquals("Christmas", page.findViewById<TextView>(R.id.tv_detail_title).text.toString())
        // The Christmas category holds two GIFs, and the detail list shows both.
        assertEquals(2, page.findViewById<RecyclerView>(R.id.rcv_detail).adapter!!.itemCount)
    }

}
