/*
 * Shows the screen that follows a completed animation. On setup it preloads an interstitial, logs
 * an "animation_success" analytics event and wires the explore button to a screen callback. The
 * banner is requested again on every resume.
 */
package com.calvetec.charginganimation.chargingapp.feature.success

import android.os.Bundle

import app.binding.ActivitySuccessBinding
import app.screens.BaseActivity
import app.screens.ScreenCallback

import com.google.firebase.analytics.FirebaseAnalytics

import extensions.setSafeClickListener

class SuccessActivity : BaseActivity<ActivitySuccessBinding>() {

    override fun createBinding(): ActivitySuccessBinding =
        ActivitySuccessBinding.inflate(layoutInflater)

    override fun initView() {
        loadInterAds("inter_custom", "inter_explore")
        FirebaseAnalytics.getInstance(this).logEvent("animation_success", Bundle())
        binding.tvExploreMore.setSafeClickListener {
            // Kind 6 and the clicked view go to ScreenCallback, which decides where the button
            // leads.
            ScreenCallback(this@SuccessActivity, 6).invoke(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // This call sits in onResume rather than initView, so the collapsible banner is requested
        // again each time the screen comes back to the foreground.
        loadBanner(this, this, binding.collapsibleBannerContainerView)
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed(){

    }
}
