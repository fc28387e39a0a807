/*
 * Checks how HomeFragment, opened inside MainActivity, turns the categories from AnimServer into
 * Anim rows in the Room database and into its in-memory category list. Each test starts the server
 * or leaves it off, then calls fetch. fetch builds the activity and pumps the main looper until
 * nine categories are present or fifteen seconds pass. The test then reads rows back through the
 * dao by folder. Every call goes through the singleton from AppDatabase.getInstance, so rows
 * written by one fetch are still there for a second fetch in the same test. stopServer stops
 * whatever server a test started; when none was started it does nothing.
 */
package app.home

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.calvetec.charginganimation.chargingapp.db.AppDatabase
import com.calvetec.charginganimation.chargingapp.feature.main.MainActivity
import com.calvetec.charginganimation.chargingapp.model.Anim
import com.calvetec.charginganimation.chargingapp.model.Category
import app.util.PreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AnimServer

/** HomeFragment's own category fetch, hosted in MainActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeFetchTest {
    private val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).animDao()
    private var server: AnimServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    /**
     * Pairs each stored link with its isWatchAds flag, so one equality check compares order, link
     * and lock state together, in the order getByFolder returns them.
     */
    private fun rows(folder: String) = dao.getByFolder(folder).map { it.link to it.isWatchAds }

    /**
     * Counts what getAnimsByType(0) returns; the tests compare this count before and after a
     * second fetch to show that no rows were added.
     */
    private fun rowCount() = dao.getAnimsByType(0).size

    // Starts MainActivity (its Home page fetches in onResume) and waits for HomeFragment's categories.
    private fun fetch(): Map<String, List<String>> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var categories: List<Category> = emptyList()
        // The loop ends at nine categories or at this 15 s deadline, whichever comes first; with
        // no server fewer may ever arrive, so the loop then runs to the deadline and returns
        // whatever the page holds.
        val end = System.currentTimeMillis() + 15000
        while (categories.size < 9 && System.currentTimeMillis() < end) {
            // idle runs the work queued on the main thread, such as a posted fetch result, while
            // the sleep gives any background thread real time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            // The fragment may not be attached yet in early rounds; continue skips to the next
            // round rather than failing.
            val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() ?: continue
            // Copies the list so that later changes the fragment makes to its own list don't alter
            // this snapshot.
            categories = ArrayList(home.categories)
        }
        // Categories whose list is still null are dropped; each remaining one maps its name to its
        // links, for example "Cute" to the three Cute links.
        return categories.filter { it.list != null }.associate { c -> c.name to c.list!!.map { it.link } }
    }

    @Test
    fun fetchStoresGifsFirstFreeRestLockedAndAddsNoRowsTwice() {
        server = AnimServer.start()
        val categories = fetch()

        // Expected Cute rows in stored order: the first GIF free (0) and every later one locked
        // (1).
        val cute = listOf("/Cute/lilac.gif" to 0, "/Cute/peach.gif" to 1, "/Cute/pink.gif" to 1)
        assertEquals(cute, rows("Cute"))
        assertEquals(cute.map { it.first }, categories["Cute"])
        val count = rowCount()

        // A second fetch against the same database must match existing rows by link, insert none
        // and keep their lock flags unchanged.
        fetch()
        assertEquals(count, rowCount())
        assertEquals(cute, rows("Cute"))
    }

    @Test
    fun unlockRewardStoresEveryGifUnlocked() {
        // Written before the fetch, so the fetch reads it while storing and marks every Heart GIF
        // unlocked.
        PreferenceHelper(RuntimeEnvironment.getApplication()).putBoolean("unlock_reward", true)
        server = AnimServer.start()
        fetch()

        assertEquals(listOf("/Heart/magenta.gif" to 0, "/Heart/red.gif" to 0), rows("Heart"))
    }

    @Test
    fun serverDownListsWhatTheDatabaseHolds() {
        // No server is started here, so the page can list only this pre-inserted row, and the row
        // keeps the flag 1 it was inserted with.
        dao.insertAnim(Anim(0, "/Heart/red.gif", "", 0, "Heart", 0, 1))
        val categories = fetch()

        assertEquals(listOf("/Heart/red.gif" to 1), rows("Heart"))
        assertEquals(listOf("/Heart/red.gif"), categories["Heart"])
        assertEquals(1, rowCount())
    }
}
