/*
 * Fades a tutorial page and shrinks it as it moves away from the centre, and stops the effect one
 * page away.
 */
package app.intro

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * The tutorial's page animation: a page fades and shrinks slightly as it leaves the centre.
 */
class IntroPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // The offset is capped at one page. For example, position 0.4 gives alpha 0.8 and scale
        // 0.94, and position 1.5 is treated as 1, giving alpha 0.5 and scale 0.85.
        val offset = abs(position).coerceAtMost(1f)
        page.alpha = 1f - offset * 0.5f
        val scale = 1f - offset * 0.15f
        page.scaleX = scale
        page.scaleY = scale
    }
}
