/*
 * Shows a dialog that can't be cancelled, tracking progress toward watching two rewarded ads, with
 * the count saved in preferences under "ads_watch". onResume reloads that count, reports it
 * through onAdsWatchedChanged and shows either the progress layout or the completed layout. The
 * reward callback of the watch-video ad increments and saves the count, then calls onResume again
 * to redraw. onCreateView must run before onResume because it creates prefHelper.
 */
package app.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.welvora.library.ads.reward_ads.RewardManager
import com.calvetec.charginganimation.chargingapp.R
import app.util.locale.LanguageHelper
import app.util.PreferenceHelper

import app.extensions.setGone
import app.extensions.setSafeClickListener
import app.extensions.setVisible

import app.binding.DialogWatchAdsBinding

import app.callback.ValueCallback
import app.callback.DismissCallback

class WatchAdsDialog(
    val onDismissListener: DismissCallback,
    val onAdsWatchedChanged: ValueCallback
) : DialogFragment() {

    lateinit var binding: DialogWatchAdsBinding

    /**
     * In-memory copy of the saved count; each onResume overwrites it from preferences.
     */
    var adsWatched = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so strings this dialog reads later use the chosen language.
        LanguageHelper.applyLanguage(requireContext())
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseDialog)
        // Back press and outside touches can't close the dialog.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.dialog_watch_ads, null, false)
        binding = DialogWatchAdsBinding.bind(view)
        // Created here because it needs an attached context; onResume reads it afterwards.
        prefHelper = PreferenceHelper(requireContext())
        return binding.root
    }

    lateinit var prefHelper: PreferenceHelper

    override fun onResume() {
        super.onResume()
        val adsCount = 2
        // Reports the count reloaded from preferences
        adsWatched = prefHelper.getInt("ads_watch")
        onAdsWatchedChanged.invoke(adsWatched)

        if (adsWatched < adsCount) {
            binding.rlWatch.setVisible()
            binding.tvAdsWatched.text = adsWatched.toString()
            // Float division keeps the fraction: one ad watched gives 1 / 2.0 * 100 = 50.
            val percentage = (adsWatched / adsCount.toFloat() * 100).toInt()
            binding.progressBar.progress = percentage
            binding.rlDone.setGone()
        } else {
            binding.rlWatch.setGone()
            binding.rlDone.setVisible()

            val youHave = getString(R.string.you_have)
            val unlocked = getString(R.string.unlocked)
            val allAnimation = getString(R.string.all_animation)

            // The middle phrase is opaque white and the phrases around it are semi-transparent
            // white.
            val description = SpannableStringBuilder()
            val youHaveColor = ForegroundColorSpan(Color.parseColor("#99FFFFFF"))
            val unlockedColor = ForegroundColorSpan(Color.parseColor("#FFFFFF"))
            val allAnimationColor = ForegroundColorSpan(Color.parseColor("#99FFFFFF"))

            description.append(youHave, youHaveColor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            description.append(unlocked, unlockedColor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            description.append(allAnimation, allAnimationColor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.desc.text = description
        }

        binding.tvOk.setSafeClickListener(RewardClickAction(this, 1))
        binding.ivClose.setSafeClickListener { dismiss() }

        binding.layoutWatchVideo.setSafeClickListener {
            RewardManager.showRewardedAds(requireActivity(),
                "rewarded_home",
                "rewarded_home",
                4,3,
                {
                    // Saving and then calling onResume refreshes the views, reports the count
                    // again and rebinds the click listeners.
                    adsWatched++
                    prefHelper.putInt(adsWatched, "ads_watch")
                    onResume()
                },
                {})
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Preloads the rewarded ad as soon as the view exists, so it may be ready when the watch
        // layout is tapped.
        RewardManager.loadRewardAds(
            requireActivity(),
            "rewarded_home", "rewarded_home"
        )
    }
}
