/*
 * Supplies a fixed two-page pager of HomeNativeAdFragment pages. It overrides the item ids so
 * these pages keep their own fragment tags in a fragment manager shared with the main pager. The
 * kind argument does not change any page.
 */
package app.home

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The Home top pager (vp_top): two native-ad banners, which bannerAutoSlide toggles. Kind 1 is the
 * only kind HomeFragment builds.
 */
class TopPagerAdapter(activity: AppCompatActivity, kind: Int) : FragmentStateAdapter(activity) {
    private val pageCount = 2

    override fun getItemCount(): Int = pageCount

    /**
     * Every position gets a new HomeNativeAdFragment. The pages differ only by id.
     */
    override fun createFragment(position: Int): Fragment = HomeNativeAdFragment()

    // The main pager's pages live in the same fragment manager under ids 0-3: keep clear of them.
    override fun getItemId(position: Int): Long = FIRST_ID + position

    /**
     * Must agree with getItemId. For example, 1001 gives 1, which is in range, while 3 gives -997,
     * which is not, so the main pager's ids are never claimed.
     */
    override fun containsItem(itemId: Long): Boolean = itemId - FIRST_ID in 0 until pageCount

    private companion object {
        const val FIRST_ID = 1000L
    }
}
