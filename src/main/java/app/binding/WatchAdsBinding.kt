/*
 * Holds the watch-ads row: its progress bar and the count text. It also exposes both views under a
 * second pair of names, and each pair returns the same view objects.
 */
package app.binding

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.calvetec.charginganimation.chargingapp.custom.GradientTextView

/** Binding of layout_watch_ads (the watch-ads row's count and progress), built by HomeFragment. */
class WatchAdsBinding(
    root: ConstraintLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val tvAdsWatched: GradientTextView,
) : ViewBinding {
    /**
     * The root is kept private. Callers reach it only through getRoot, typed as View.
     */
    private val rootView = root

    /** tvAdsWatched under the name HomeClickHandler uses. */
    val tvWatchCount: GradientTextView get() = tvAdsWatched

    /** progressBar under the name HomeClickHandler uses. */
    val progressWatch: ProgressBar get() = progressBar

    /**
     * getRoot widens the stored ConstraintLayout to View, as ViewBinding declares it.
     */
    override fun getRoot(): View = rootView
}
