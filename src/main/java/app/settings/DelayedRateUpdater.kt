/*
 * The flag is re-read on every run, so the row reflects whatever the rating flow has stored by
 * then.
 */
package app.settings

import android.content.Context
import android.view.View

/**
 * Posted after a rating on the Settings page: hides the rate row and its divider once "rated" is
 * stored in the "data" preferences, and shows them otherwise.
 */
class DelayedRateUpdater(private val fragment: SettingsFragment, val mode: Int) : Runnable {

    override fun run() {
        // The fragment may have been detached before the post ran; requireContext would then
        // throw, so the run is skipped.
        if (!fragment.isAdded) return
        val rated = fragment.requireContext().getSharedPreferences("data", Context.MODE_PRIVATE)
            .getBoolean("rated", false)
        val visibility = if (rated) View.GONE else View.VISIBLE
        fragment.binding.layoutRate.visibility = visibility
        fragment.binding.line5.visibility = visibility
    }
}
