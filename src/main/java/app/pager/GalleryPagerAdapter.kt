/*
 * Supplies a fixed pair of pages to the Gallery tab's ViewPager2, building a new fragment on each
 * request; any position other than 0 gives the customised page.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.gallery.CustomizedFragment
import app.gallery.DownloadedFragment
import com.calvetec.charginganimation.chargingapp.feature.main.MainActivity

/**
 * The Gallery tab's two pages: 0 the downloaded animations, 1 the customised ones.
 */
class GalleryPagerAdapter(activity: MainActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) DownloadedFragment() else CustomizedFragment()
}
