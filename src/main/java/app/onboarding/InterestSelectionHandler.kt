/*
 * Reacts to interest-screen events for one InterestActivity, with mode choosing the action. Modes
 * 0 and 1 take a list position, add that interest to or remove it from the selected list, set the
 * item's isSelected flag when the adapter holds an item with the same name resource, refresh the
 * list, and enable or dim the continue image. Any other mode logs an analytics event and shows an
 * interstitial whose callback moves on only when something is selected.
 */
package app.onboarding

import android.os.Bundle
import android.view.View
import com.welvora.library.ads.inter_ads.InterManager
import com.calvetec.charginganimation.chargingapp.feature.interest.InterestActivity
import com.google.firebase.analytics.FirebaseAnalytics
import app.binding.ConstraintRecyclerBinding

// Mode 0 selects an interest, mode 1 deselects it, any other mode handles the continue click.
class InterestSelectionHandler(
    val activity: InterestActivity,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val position = value as Int
                // value indexes interests, so it must be a valid position in that list.
                activity.selectedInterests.add(activity.interests[position])
                val adapter = activity.adapter
                if (adapter != null) {
                    val interestItem = activity.interests[position]
                    val items = adapter.items
                    // The flag is set on the activity's item, not on the adapter entry, once any
                    // adapter item shares its nameRes; with no match it stays unchanged.
                    for (item in items) {
                        if (item.nameRes == interestItem.nameRes) {
                            interestItem.isSelected = true
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
                (activity.binding as ConstraintRecyclerBinding).imageView.isEnabled = true
                (activity.binding as ConstraintRecyclerBinding).imageView.alpha = 1.0f
            }

            1 -> {
                val position = value as Int
                // remove drops only the first equal element, so an interest added twice keeps one
                // copy and the continue image stays enabled.
                activity.selectedInterests.remove(activity.interests[position])
                val adapter = activity.adapter
                if (adapter != null) {
                    val interestItem = activity.interests[position]
                    val items = adapter.items
                    val iterator = items.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next().nameRes == interestItem.nameRes) {
                            interestItem.isSelected = false
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
                // The continue image is disabled and dimmed to 0.4 alpha only when the last
                // selection is removed; mode 0 re-enables it at full opacity on every add.
                if (activity.selectedInterests.size == 0) {
                    (activity.binding as ConstraintRecyclerBinding).imageView.isEnabled = false
                    (activity.binding as ConstraintRecyclerBinding).imageView.alpha = 0.4f
                }
            }

            else -> {
                value as View?
                val instance = FirebaseAnalytics.getInstance(activity)
                instance.logEvent(Bundle(), "intest_continue_click")
                // AdNextActionCallback mode 0 runs after the ad and opens the main screen only if
                // at least one interest is selected.
                InterManager.showInterAds(
                    activity, "inter_custom", "inter_interest", AdNextActionCallback(activity, 0), true
                )
            }
        }
    }
}
