/*
 * Shows the policy page bundled in the app's assets in a WebView and closes on the back icon. On
 * every resume it passes this class to AppOpenManager's disableAppResumeWithActivity.
 */
package com.calvetec.charginganimation.chargingapp.feature.privacy

import com.welvora.library.ads.app_open_ads.AppOpenManager
import extensions.setSafeClickListener
import app.screens.BaseActivity
import binding.ActivityPrivacyBinding

class PrivacyActivity : BaseActivity<ActivityPrivacyBinding>() {
    override fun createBinding(): ActivityPrivacyBinding =
        ActivityPrivacyBinding.inflate(layoutInflater)

    override fun initView() {
        // JavaScript is turned on before loadUrl so scripts in the local page can run.
        binding.viewPolicy.settings.javaScriptEnabled = true
        binding.viewPolicy.loadUrl("file:///android_asset/privacy_policy.html")
        binding.ivBack.setSafeClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        AppOpenManager.getInstance()
            .disableAppResumeWithActivity(
                PrivacyActivity::class.java
            )
    }

}
