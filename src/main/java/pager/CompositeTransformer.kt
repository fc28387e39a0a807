/*
 * Lets ViewPager2, which takes one page transformer, run several; a later one overwrites
 * properties an earlier one set.
 */
package pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Applies each transformer of [transformers] to a page, in list order.
 */
class CompositeTransformer : ViewPager2.PageTransformer {
    /**
     * An empty list leaves pages untouched.
     */
    val transformers: MutableList<ViewPager2.PageTransformer> = ArrayList()

    override fun transformPage(page: View, position: Float) {
        for (transformer in transformers) {
            transformer.transformPage(page, position)
        }
    }
}
