/*
 * Supplies a ViewPager2 with four pages, building each fragment when the pager asks for it and
 * passing a localized title in its argument bundle. createFragment picks the fragment type from
 * the position, resolves the matching string resource, stores the title under the key "title", and
 * records the new fragment in a map keyed by position.
 */
package app.main

import android.os.Bundle
import app.alarm.AlarmFragment
import app.gallery.GalleryFragment
import app.home.HomeFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.settings.SettingsFragment
import com.calvetec.charginganimation.chargingapp.R

class MainPagerAdapter(
    host : FragmentActivity,
) : FragmentStateAdapter(host) {

    private val context: FragmentActivity = host
    /**
     * Keeps insertion order; if a position is created again, its entry is replaced by the newer
     * fragment.
     */
    private val fragments = LinkedHashMap<Int, Fragment>()

    override fun createFragment(position: Int): Fragment {
        val pos = position
        val fm = context

        // Position selects the page: for example, 2 gives a GalleryFragment titled with
        // R.string.gallery.
        val fragment = pos.let {
            when (it) {
                0 -> {
                    val title = fm.getString(R.string.charging_animation)
                    HomeFragment().apply {
                        arguments = Bundle().apply { putString("title", title) }
                    }
                }
                1 -> {
                    val title = fm.getString(R.string.alarm)
                    AlarmFragment().apply {
                        arguments = Bundle().apply { putString("title", title) }
                    }
                }
                2 -> {
                    val title = fm.getString(R.string.gallery)
                    GalleryFragment().apply {
                        arguments = Bundle().apply { putString("title", title) }
                    }
                }
                3 -> {
                    val title = fm.getString(R.string.setting)
                    SettingsFragment().apply {
                        arguments = Bundle().apply { putString("title", title) }
                    }
                }
                else -> {
                    // Any position outside 0..3 falls back to the home page and its title.
                    val title = fm.getString(R.string.charging_animation)
                    HomeFragment().apply {
                        arguments = Bundle().apply { putString("title", title) }
                    }
                }
            }
        }
        fragments[pos] = fragment
        return fragment
    }

    /**
     * Must stay equal to the number of explicit branches, 0 to 3, so that the pager only requests
     * positions that have their own page.
     */
    override fun getItemCount(): Int = 4
}
