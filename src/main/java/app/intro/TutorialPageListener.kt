/*
 * Reacts each time the tutorial pager selects a page. It moves the activity's dots and logs an
 * analytics event built from the page model's position field. It then shows or hides the ad
 * container, depending on which ad pages are enabled.
 */
package app.intro

import android.os.Bundle
import android.util.Log
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.calvetec.charginganimation.chargingapp.app.binding.TutorialBinding
import com.calvetec.charginganimation.chargingapp.feature.tutorial.TutorialScreenActivity
import com.google.firebase.analytics.FirebaseAnalytics

class TutorialPageListener(
    val activity: TutorialScreenActivity,
    val showAdsFirst: Boolean,
    val showAdsLast: Boolean
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.updateDots(position)
        var item = activity.introPages[position]
        // A position of -1 skips logging; position 2, for example, logs "onboarding_2_view".
        if (activity.introPages[position].position != -1) {
            var name = "onboarding_" + item.position + "_view"
            FirebaseAnalytics.getInstance(activity).logEvent(Bundle(), name)
            Log.d("CHSKJJHEJHPEW", "onboarding" + item.position + "_view")
        }
        // The cast throws if the activity's binding is a different type.
        var binding = activity.binding as TutorialBinding
        // Visibility uses the pager's currentItem, not the position argument. With both flags set
        // the ads hide on items 1 and 4, with only the first flag on item 1, and with only the
        // last flag on item 3; with neither flag they are always shown.
        if (showAdsFirst && showAdsLast) {
            if (binding.viewPager.currentItem == 1 || binding.viewPager.currentItem == 4) {
                binding.relayAds.isVisible = false
                return
            } else {
                binding.relayAds.isVisible = true
                return
            }
        } else if (showAdsFirst) {
            if (binding.viewPager.currentItem == 1) {
                binding.relayAds.isVisible = false
                return
            } else {
                binding.relayAds.isVisible = true
                return
            }
        } else if (showAdsLast) {
            if (binding.viewPager.currentItem == 3) {
                binding.relayAds.isVisible = false
                return
            } else {
                binding.relayAds.isVisible = true
                return
            }
        } else {
            binding.relayAds.isVisible = true
            return
        }
    }
}
