/*
 * Reacts when a language row is tapped on the first-run language screen. It stores the choice on
 * the activity, makes the Next image fully visible and clickable, and marks the row in the
 * adapter.
 */
package app.listener

import app.adapter.LanguageModel
import app.adapter.LanguageSelectionListener
import app.binding.ActivityLanguageStartBinding
import com.calvetec.charginganimation.chargingapp.feature.language_start.LanguageStartActivity

/**
 * Language choice on the first-run language screen: remembers the language for Next, enables
 * Next and marks the row.
 */
class StartLanguageSelectionListener(
    val activity: LanguageStartActivity
) : LanguageSelectionListener {
    override fun onLanguageSelected(data: LanguageModel) {
        activity.preferredLanguage = data.isoLanguage
        // The activity's binding must be an ActivityLanguageStartBinding, or this cast throws.
        val binding = activity.binding as ActivityLanguageStartBinding
        binding.imageView.isEnabled = true
        binding.imageView.alpha = 1f
        // With no adapter the row is not marked, but the choice and the Next state are still set.
        activity.adapter?.selectLanguage(data)
    }
}
