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

    override fun invoke(p0: Any?) {
        when (mode) {
            0 -> {
                val num = p0 as Int
                // p0 indexes selectedInterests, so it must be a valid position in that list.
                activity.unusedList.add(activity.selectedInterests[num])
                val adapter = activity.adapter
                if (adapter != null) {
                    val interestItem = activity.selectedInterests[num]
                    val items = adapter.items
                    // The flag is set on the tapped entry, not the matched adapter item, so the
                    // loop only checks whether an adapter item shares its nameRes.
                    for (obj in items) {
                        if (obj.nameRes == interestItem.nameRes) {
                            interestItem.isSelected = true
                        }
                    }
                    // A full refresh is needed so every row redraws its selected or plain
                    // background.
                    adapter.notifyDataSetChanged()
                }
                (activity.binding as ConstraintRecyclerBinding).imageView.isEnabled = true
                (activity.binding as ConstraintRecyclerBinding).imageView.alpha = 1.0f
            }

            1 -> {
                val intValue2 = p0 as Int
                activity.unusedList.remove(activity.selectedInterests[intValue2])
                val adapter2 = activity.adapter
                if (adapter2 != null) {
                    val interestItem2 = activity.selectedInterests[intValue2]
                    val items2 = adapter2.items
                    val it2 = items2.iterator()
                    while (it2.hasNext()) {
                        if (it2.next().nameRes == interestItem2.nameRes) {
                            interestItem2.isSelected = false
                        }
                    }
                    adapter2.notifyDataSetChanged()
                }
                // The continue button dims to 0.4 only when no selection remains. Mode 0 restores
                // it to full opacity.
                if (activity.unusedList.size == 0) {
                    (activity.binding as ConstraintRecyclerBinding).imageView.isEnabled = false
                    (activity.binding as ConstraintRecyclerBinding).imageView.alpha = 0.4f
                }
            }

            else -> {
                p0 as View?
                val instance = FirebaseAnalytics.getInstance(activity)
                // The event name is sent exactly as spelled, so reports keyed on it depend on this
                // string.
                instance.logEvent(Bundle(), "intest_continue_click")
                // Navigation happens in AdNextActionCallback mode 0, after the ad step finishes.
                InterManager.showInterAds(
                    activity, "inter_custom", "inter_interest", AdNextActionCallback(activity, 0), true
                )
            }
        }
    }
}
