/*
 * Shared helpers for tests that drive MainActivity. open builds the activity and settles the main
 * looper. tap moves the clock a second so debounced handlers accept the click, then clicks and
 * settles. forgetFileRoots empties FileProvider's static root cache so a later share resolves
 * against the current test's folders. page returns the first attached fragment of a type.
 */
package app.settings

import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.calvetec.charginganimation.chargingapp.feature.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Opens MainActivity the way the launcher flow ends, and taps views past the 300 ms debounce. */
object MainTabs {
    fun open(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    /**
     * Five rounds of 100 ms give 500 ms of looper time, running anything posted within it.
     */
    fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        settle()
    }

    /** FileProvider keeps an authority's roots for the process, while each test has its own files folder. */
    fun forgetFileRoots() = FileProvider::class.java.getDeclaredField("sCache").run {
        // The field is private and static, so reflection must make it accessible, and get(null)
        // reads the static value.
        isAccessible = true
        (get(null) as MutableMap<*, *>).clear()
    }

    /**
     * first() throws NoSuchElementException when no fragment of that type is attached.
     */
    inline fun <reified F : Fragment> MainActivity.page(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().first()
}
