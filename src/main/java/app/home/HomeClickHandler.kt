/*
 * Dispatches home-screen clicks by the kind fixed at construction. Kind 1 handles the custom
 * click, 0 opens the watch-ads dialog, 2 refreshes the watch-ads progress views, and any other
 * kind treats the value as an Anim item tap (setupAdapter uses 3). Each branch casts value to the
 * type it needs, so a mismatched value throws ClassCastException. Kinds 0 and 2 work together: the
 * dialog opened by kind 0 gets a kind-2 handler.
 */
package app.home

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.dialog.ActivatePermissionDialog
import app.dialog.WatchAdsDialog
import app.onboarding.AdNextActionCallback
import app.screens.BaseActivity
import app.utils.AppUtils
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.welvora.library.ads.inter_ads.InterManager
import com.welvora.library.ads.reward_ads.RewardManager
import com.calvetec.charginganimation.chargingapp.feature.preview.PreviewActivity
import com.calvetec.charginganimation.chargingapp.model.Anim
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

class HomeClickHandler(private val fragment: HomeFragment, private val kind: Int)
    : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
        1 -> {
            val view = value as android.view.View
            val firebaseAnalyticsHome = FirebaseAnalytics.getInstance(fragment.requireContext())
            firebaseAnalyticsHome.logEvent(Bundle(), "home_custom_click")
            // The test_permission_inapp remote flag chooses between the in-app permission dialog
            // flow and the system permission flow below.
            if (RemoteConfigHelper.getInstance()
                    .get_config(fragment.requireContext(), "test_permission_inapp")
            ) {
                // The picker opens directly only if storage permission is held and got_it_activate
                // is set. Otherwise ActivatePermissionDialog is shown, and its got-it action
                // launches the picker through FragmentActionHandler kind 0.
                if (AppUtils.hasStoragePermission(fragment.requireActivity()) && fragment.prefHelper.getBoolean("got_it_activate")) {
                    fragment.launchImagePicker()
                } else {
                    fragment.activatePermissionDialog =
                        ActivatePermissionDialog().apply {
                            onGotItListener = FragmentActionHandler(fragment, 0)
                        }
                    fragment.activatePermissionDialog?.show(
                        fragment.childFragmentManager,
                        fragment.activatePermissionDialog?.tag
                    )
                }
            } else {
                // With permission held, an interstitial is shown for inter_custom, and
                // AdNextActionCallback kind 4 runs afterwards.
                if (AppUtils.hasStoragePermission(fragment.requireActivity())) {
                    InterManager.showInterAds(
                        fragment.activity as BaseActivity<*>,
                        "inter_custom",
                        "inter_custom",
                        AdNextActionCallback(fragment, 4),
                        true
                    )
                } else if (AppUtils.isTiramisuOrAbove()) {
                    // On Tiramisu and above, the media-images and notification permissions are
                    // involved. If a rationale should be shown for either one, the app settings
                    // screen opens instead of a permission request.
                    if ((fragment.requireActivity() as AppCompatActivity).shouldShowRequestPermissionRationale(
                            Manifest.permission.READ_MEDIA_IMAGES
                        ) || (fragment.requireActivity() as AppCompatActivity).shouldShowRequestPermissionRationale(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    ) {
                        // App-resume handling is disabled for this activity class before the app
                        // leaves for the settings screen.
                        AppOpenManager.getInstance()
                            .disableAppResumeWithActivity(fragment.requireActivity().javaClass)
                        AppUtils.openAppSettings(fragment.requireActivity())
                    } else {
                        fragment.requestPermissions(
                            arrayOf(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.POST_NOTIFICATIONS
                            ),
                            1111
                        )
                    }
                } else if ((fragment.requireActivity() as AppCompatActivity).shouldShowRequestPermissionRationale(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) || (fragment.requireActivity() as AppCompatActivity).shouldShowRequestPermissionRationale(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    // Older versions make the same choice for external storage read and write: a
                    // rationale opens settings, and otherwise both permissions are requested with
                    // code 1111.
                    AppOpenManager.getInstance()
                        .disableAppResumeWithActivity(fragment.requireActivity().javaClass)
                    AppUtils.openAppSettings(fragment.requireActivity())
                } else {
                    fragment.requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        1111
                    )
                }
            }
        }

        0 -> {
            val view = value as android.view.View
            Log.i("mmmm", fragment.prefHelper.getInt("ads_watch").toString())
            fragment.binding.watchAdsProgress.tvWatchCount.text = fragment.prefHelper.getInt("ads_watch").toString()
            // The progress bar shows ads_watch as a percentage of 2. For example, 1 gives (1 / 2f
            // * 100) = 50 and 2 gives 100, while larger counts go past 100.
            fragment.binding.watchAdsProgress.progressWatch.progress =
                (fragment.prefHelper.getInt("ads_watch") / 2f * 100).toInt()
            // The dialog receives FragmentActionHandler kind 1, which reloads categories and hides
            // llWatchAds, and a kind-2 handler that refreshes these same views.
            WatchAdsDialog(
                FragmentActionHandler(fragment, 1),
                HomeClickHandler(fragment, 2)
            ).also {
                it.show(fragment.childFragmentManager, it.tag)
            }
        }

        2 -> {
            // The Int value is cast but not used. The views are refreshed from the stored
            // ads_watch instead.
            val count = value as Int
            Log.i("mmmm2", "on")
            fragment.binding.watchAdsProgress.tvWatchCount.text = fragment.prefHelper.getInt("ads_watch").toString()
            fragment.binding.watchAdsProgress.progressWatch.progress =
                (fragment.prefHelper.getInt("ads_watch") / 2f * 100).toInt()
        }

        else -> {
            // A free anim (isWatchAds 0) goes through an interstitial and then
            // PreviewAfterAdAction. A locked anim needs a rewarded ad if Admob's rewarded_category
            // condition passes, and otherwise it opens the preview directly.
            val anim = value as Anim
            FirebaseAnalytics.getInstance(fragment.requireContext())
                .logEvent(Bundle(), "animation_item_click")
            if (anim.isWatchAds == 0) {
                InterManager.showInterAds(
                    (fragment.activity as BaseActivity<*>), "inter_custom",
                    "inter_preview", PreviewAfterAdAction(
                        fragment,
                        anim
                    ), true
                )
            } else {
                if (Admob.getInstance()
                        .checkCondition(fragment.requireContext(), "rewarded_category")
                ) {
                    // A fresh flag for each tap is shared with RewardPreviewCallback, which sets
                    // it on reward and opens the preview only when it is set.
                    val rewarded = Ref.BooleanRef()
                    RewardManager.showRewardAds(
                        fragment.requireActivity(), "rewarded_category", "rewarded_category",
                        RewardPreviewCallback(rewarded, fragment, anim), true
                    )
                } else {
                    // These extras match the ones RewardPreviewCallback sends: gif_link,
                    // key_screen_preview set to remote, and is_unlock taken from isDownloaded.
                    val b = Bundle()
                    b.putString("gif_link", anim.link)
                    b.putString("key_screen_preview", "remote")
                    b.putInt("is_unlock", anim.isDownloaded)
                    fragment.startActivity(
                        Intent(fragment.requireActivity(), PreviewActivity::class.java).putExtras(
                            b
                        )
                    )
                }
            }
        }
    }
    }
}
