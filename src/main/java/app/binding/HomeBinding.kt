/*
 * Gathers the home page's views, passed in by the caller, and exposes them to Java as plain fields
 * through @JvmField and under extra names through getters. Each alias getter returns the very
 * object held in its field, so both names always refer to one view.
 */
package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

/** Binding of fragment_home, built by HomeFragment.createBinding. */
class HomeBinding(
    private val rootView: ConstraintLayout,
    @JvmField val layoutCustomAnim: LinearLayout,
    @JvmField val layoutWatchAds: WatchAdsBinding,
    @JvmField val llWatchAds: LinearLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val rcvCategory: RecyclerView,
    @JvmField val vpTop: ViewPager2,
) : ViewBinding {
    /** rcvCategory under the name SetupAdapterJob uses. */
    val recyclerView: RecyclerView get() = rcvCategory

    /** vpTop under the name BannerAutoSlideJob uses. */
    val viewPager: ViewPager2 get() = vpTop

    /** layoutWatchAds under the name HomeClickHandler uses. */
    val watchAdsProgress: WatchAdsBinding get() = layoutWatchAds

    /**
     * rootView is private, so the ConstraintLayout is reached only as a View through this method.
     */
    override fun getRoot(): View = rootView
}
