/*
 * Opens the preview for a locked anim only after a rewarded ad is earned. onUserEarnedReward sets
 * the shared flag, and onNextAction checks it before acting. It then clears the anim's isWatchAds
 * in Room by link, so later taps take the interstitial path. After that it posts FragmentRunnable
 * kind 0 on the main looper after 250 ms and starts PreviewActivity.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.welvora.library.ads.callback.RewardedCallback
import com.calvetec.charginganimation.chargingapp.db.AppDatabase
import com.calvetec.charginganimation.chargingapp.feature.preview.PreviewActivity
import com.calvetec.charginganimation.chargingapp.model.Anim
import kotlin.jvm.internal.Ref

class RewardPreviewCallback(
    private val rewarded: Ref.BooleanRef,
    private val fragment: HomeFragment,
    private val anim: Anim
) : RewardedCallback() {
    override fun onUserEarnedReward() {
        super.onUserEarnedReward()
        rewarded.element = true
    }

    override fun onNextAction() {
        super.onNextAction()
        // Closing the ad without earning the reward ends here, with the database and screen left
        // unchanged.
        if (!rewarded.element) return
        AppDatabase.provider.getDatabase(fragment.requireContext()).animDao()
            .updateWatchAds(0, anim.link)
        Handler(Looper.getMainLooper()).postDelayed(FragmentRunnable(fragment, 0), 250)
        val b = Bundle()
        b.putString("gif_link", anim.link)
        b.putString("key_screen_preview", "remote")
        b.putInt("is_unlock", anim.isDownloaded)
        fragment.startActivity(
            Intent(fragment.requireActivity(), PreviewActivity::class.java)
                .putExtras(b)
        )
    }
}
