/*
 * Handles a click on a WatchAdsDialog according to type. With 1, the dialog closes, and the reward
 * is unlocked only if exactly two ads were watched. With 0, the reward is unlocked and the dialog
 * closes. Any other value shows a rewarded ad. After the ad, the dialog's adsWatched count goes up
 * only if the reward was earned, the count is saved and the dialog's onResume is rerun.
 */
package app.dialog

import android.view.View

import app.callback.ClickCallback

import com.welvora.library.ads.callback.RewardedCallback
import com.welvora.library.ads.reward_ads.RewardManager

class RewardClickAction(private val dialog: WatchAdsDialog, private val type: Int) : ClickCallback {
    override fun invoke(view: View) {
        when (type) {
            1 -> {
                if (dialog.adsWatched == 2){
                    dialog.prefHelper.putBoolean("unlock_reward", true)
                    dialog.onDismissListener.invoke()
                }
                dialog.dismiss()
            }
            0 -> {
                dialog.prefHelper.putBoolean("unlock_reward", true)
                dialog.onDismissListener.invoke()
                dialog.dismiss()
            }
            else -> {
                // Set in onUserEarnedReward and read in onNextAction. An ad closed without earning
                // the reward therefore leaves the count unchanged.
                var reward = false
                val adCallback: RewardedCallback = object : RewardedCallback() {
                    override fun onNextAction() {
                        super.onNextAction()
                        if (reward) {
                            dialog.adsWatched += 1
                            // The value comes first and the key second, following this helper's
                            // argument order.
                            dialog.prefHelper.putInt(dialog.adsWatched, "ads_watch")
                            dialog.onResume()
                        }
                    }

                    override fun onUserEarnedReward() {
                        super.onUserEarnedReward()
                        reward = true
                    }
                }
                RewardManager.showRewardAds(
                    dialog.requireActivity(),
                    "rewarded_home",
                    "rewarded_home",
                    adCallback, true
                )
            }
        }
    }
}
