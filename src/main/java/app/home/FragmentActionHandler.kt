/*
 * Runs a fragment action chosen by kind: 0 opens the image picker, and any other value reloads
 * categories and hides the watch-ads bar.
 */
package app.home

import android.view.View

class FragmentActionHandler(private val fragment: HomeFragment, private val kind: Int)
    : () -> Unit {
    override fun invoke() {
        when (kind) {
        0 -> fragment.launchImagePicker()
        else -> {
            fragment.loadCategories()
            fragment.binding.llWatchAds.visibility = View.GONE
        }
    }
    }
}
