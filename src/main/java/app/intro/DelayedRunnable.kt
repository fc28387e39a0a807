/*
 * Ends the loading shimmer of a full-screen ad page of the tutorial half a second after it is
 * bound. When no native ad has arrived by then, the ad frame is cleared and hidden. The code picks
 * which holder type the binding comes from.
 */
package app.intro

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintFrameIntBinding
import com.calvetec.charginganimation.chargingapp.app.util.ViewHelper

/**
 * Runs half a second after a full-screen ad page is bound (code 14: the first ad page, 15: the
 * second). It ends the page's shimmer; without a loaded native ad the placeholder is removed.
 */
class DelayedRunnable(
    val code: Int,
    val adapter: IntroAdapter,
    val holder: RecyclerView.ViewHolder
) : Runnable {
    override fun run() {
        val binding: ConstraintFrameIntBinding = when (code) {
            // Code 14 needs a FullscreenViewHolder. Any other code is cast to ShimmerViewHolder,
            // and a holder of the other type makes the cast throw.
            14 -> (holder as FullscreenViewHolder).binding
            else -> (holder as ShimmerViewHolder).binding
        }
        val frame = binding.frAds
        ViewHelper.stopAnimation(frame)
        // The check happens when run is called, so an ad that arrives later than this leaves the
        // frame hidden.
        if (adapter.nativeAd == null) {
            frame.removeAllViews()
            frame.visibility = View.GONE
        }
    }
}
