/*
 * Resets a page's translation, alpha and scale to their neutral values at every scroll position.
 */
package pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * The plain slide: it resets what other transformers may have changed, so a composite that
 * starts with it always begins from an untransformed page.
 */
class DefaultPageTransformer : ViewPager2.PageTransformer {
    /**
     * position is ignored, so the same reset applies on and off screen.
     */
    override fun transformPage(page: View, position: Float) {
        page.translationX = 0f
        page.alpha = 1f
        page.scaleX = 1f
        page.scaleY = 1f
    }
}
