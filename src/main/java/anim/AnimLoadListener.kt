/*
 * Ties a Glide GIF request to its row, so the row's loading spinner goes away however the request
 * ends.
 */
package anim

import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Hides the row's progress bar once its GIF has loaded or failed; Glide still sets the result. */
class AnimLoadListener(val holder: AnimViewHolder) : RequestListener<GifDrawable> {
    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean
    ): Boolean {
        holder.binding.progressBar.visibility = View.GONE
        // Returning false leaves the failure unhandled here, so Glide still applies its usual
        // error handling to the target.
        return false
    }

    override fun onResourceReady(
        resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?,
        dataSource: DataSource?, isFirstResource: Boolean
    ): Boolean {
        holder.binding.progressBar.visibility = View.GONE
        // Returning false lets Glide put the decoded GIF into the target itself.
        return false
    }
}
