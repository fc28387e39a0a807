/*
 * Robolectric tests of the Anim DAO: filtering rows by type, and setting isWatchAds for the row of
 * one link only.
 */
package app.dao.anim

import org.robolectric.RuntimeEnvironment
import com.calvetec.charginganimation.chargingapp.db.AppDatabase
import com.calvetec.charginganimation.chargingapp.model.Anim
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnimDaoTest {
    /**
     * The DAO comes from the app's shared database instance for the Robolectric application.
     */
    private val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).animDao()

    @Test
    fun typeQueryReturnsOnlyRowsOfThatType() {
        // Ids passed as 0 are assigned on insert; the assertion below finds the second row with id
        // 2.
        dao.insertAnim(Anim(0, "/Cute/pink.gif", "", 0, "Cute", 0, 1))
        dao.insert(Anim(0, "content://picked/1", "/files/custom1.gif", 1, "", 1))

        assertEquals(listOf("/Cute/pink.gif"), dao.getAnimsByType(0).map { it.link })
        val custom = dao.getAnimsByType(1).single()
        // Read back with 0 as its last field, although the constructor call above passed only six
        // arguments.
        assertEquals(Anim(2, "content://picked/1", "/files/custom1.gif", 1, "", 1, 0), custom)
    }

    @Test
    fun updateWatchAdsUnlocksOnlyTheRowOfThatLink() {
        dao.insertAnim(Anim(0, "/Neon/cyan.gif", "", 0, "Neon", 0, 1))
        dao.insertAnim(Anim(0, "/Neon/violet.gif", "", 0, "Neon", 0, 1))

        // Sets isWatchAds to 0 only where the link matches.
        dao.updateWatchAds(0, "/Neon/violet.gif")

        val flags = dao.getByFolder("Neon").map { it.link to it.isWatchAds }
        // Compared as an ordered list, so getByFolder must return these rows in the order they
        // were inserted.
        assertEquals(listOf("/Neon/cyan.gif" to 1, "/Neon/violet.gif" to 0), flags)
    }
}
