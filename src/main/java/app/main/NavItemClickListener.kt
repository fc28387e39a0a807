/*
 * Handles a tap for one navigation slot, chosen by the index fixed at construction. Indices 0 to 3
 * move the main binding's pager to the page with the same number, ask the activity to load its
 * collapsible banner, and log an analytics event named after that page. Any other index logs
 * "info_click" and asks InterManager to show an interstitial for the "inter_custom" placement,
 * with an AdNextActionCallback to follow. Each branch casts its argument to View first, so a null
 * or non-View argument throws before any of these steps run.
 */
package app.main

import android.os.Bundle
import android.view.View
import app.binding.MainBinding
import app.onboarding.AdNextActionCallback
import com.welvora.library.ads.inter_ads.InterManager
import com.calvetec.charginganimation.chargingapp.feature.main.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * One instance is bound per slot; the index never changes afterwards.
 */
class NavItemClickListener(
    private val activity : MainActivity,
    private val index : Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) : Unit {
        val activityContext = activity
        when (index) {
            0 -> {
                // The cast throws for a null or non-View argument, which stops the page switch.
                val view = value as View
                MainActivity.INITIAL_STATE.toInt()

                // The pager index equals the listener index, so slot order must match
                // MainPagerAdapter's pages: home, alarm, gallery, settings.
                kotlin.run { (activityContext.getBinding() as MainBinding).viewPager.setCurrentItem(0) }

                // The banner is requested after the page switch, in every page branch.
                activityContext.loadCollapseBanner()
                // Each page branch logs its own event name: home_click, alarm_click, gallery_click
                // or settings_click.
                FirebaseAnalytics.getInstance(activityContext).logEvent(Bundle(), "home_click")
            }

            1 -> {
                val view = value as View
                MainActivity.INITIAL_STATE.toInt()

                kotlin.run { (activityContext.getBinding() as MainBinding).viewPager.setCurrentItem(1) }

                activityContext.loadCollapseBanner()
                FirebaseAnalytics.getInstance(activityContext).logEvent(Bundle(), "alarm_click")
            }

            2 -> {
                val view = value as View
                MainActivity.INITIAL_STATE.toInt()

                kotlin.run { (activityContext.getBinding() as MainBinding).viewPager.setCurrentItem(2) }

                activityContext.loadCollapseBanner()
                FirebaseAnalytics.getInstance(activityContext).logEvent(Bundle(), "gallery_click")
            }

            3 -> {
                val view = value as View
                MainActivity.INITIAL_STATE.toInt()

                kotlin.run { (activityContext.getBinding() as MainBinding).viewPager.setCurrentItem(3) }

                activityContext.loadCollapseBanner()
                FirebaseAnalytics.getInstance(activityContext).logEvent(Bundle(), "settings_click")
            }

            else -> {

                // Reached by any index other than 0 to 3, for example 4; it leaves the pager and
                // the banner untouched.
                val view = value as View
                MainActivity.INITIAL_STATE.toInt()

                // The analytics event is logged before the interstitial is requested, so it is
                // recorded whatever the ad call does.
                kotlin.run {
                    // Lấy instance của FirebaseAnalytics và gửi sự kiện "info_click"
                    FirebaseAnalytics.getInstance(activityContext).logEvent(Bundle(), "info_click")

                    // Hiển thị quảng cáo interstitial bằng InterManager
                    InterManager.showInterAds(
                        activityContext,  // Context của Activity
                        "inter_custom",
                        "inter_custom",
                        AdNextActionCallback(activityContext, 1),  // Callback để xử lý hành động tiếp theo
                        true
                    )
                }
            }
        }
    }
}
