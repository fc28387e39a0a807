/*
 * Permission screen for overlay and storage access. initView logs a view event, loads a native ad
 * into frAds and binds the storage switch, the overlay switch and the continue button to
 * PermissionClickAction with indices 0, 1 and 2. onResume checks the granted state again each time
 * the activity comes back, for example after the user returns from system settings. Once a
 * permission is held, its switch shows as on and is disabled.
 */
package com.calvetec.charginganimation.chargingapp.feature.permission

import android.Manifest
import android.os.Bundle
import android.provider.Settings
import com.calvetec.charginganimation.chargingapp.R
import com.google.firebase.analytics.FirebaseAnalytics
import app.view.ViewHelper
import app.binding.PermissionBinding
import app.screens.BaseActivity
import app.utils.AppUtils
import app.permission.PermissionClickAction

class PermissionActivity : BaseActivity<PermissionBinding>() {

    override fun createBinding(): PermissionBinding {
        return PermissionBinding.inflate(layoutInflater)
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun initView() {
        FirebaseAnalytics.getInstance(this).logEvent(Bundle(), "permision_view")
        loadNativeAd(
            binding.frAds,
            "native_permission",
            "native_permission",
            R.layout.shimmer_native_large_cta_top,
            R.layout.layout_native_large_cta_top
        )
        ViewHelper.setSafeClick(binding.switchStorage, PermissionClickAction(this, 0))
        ViewHelper.setSafeClick(binding.switchOverlay, PermissionClickAction(this, 1))
        ViewHelper.setSafeClick(binding.tvContinue, PermissionClickAction(this, 2))
    }

    override fun onResume() {
        super.onResume()
        // Overlay access is a special setting, so it is checked through Settings.canDrawOverlays
        // rather than as a runtime permission.
        if (Settings.canDrawOverlays(this))
        {
            binding.switchOverlay.setImageResource(R.drawable.switch_per_true)
            binding.switchOverlay.isEnabled = false
        }
        else
        {
            binding.switchOverlay.setImageResource(R.drawable.switch_false)
        }
        // Media permission on newer systems, legacy storage permissions otherwise
        if (AppUtils.isTiramisuOrAbove()) {
            // On Tiramisu or later, READ_MEDIA_IMAGES alone is enough for the storage switch to
            // show as granted.
            if (AppUtils.hasPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
            ) {
                binding.switchStorage.setImageResource(R.drawable.switch_per_true)
                binding.switchStorage.isEnabled = false
            } else {
                binding.switchStorage.setImageResource(R.drawable.switch_false)
            }
        } else {
            // Below Tiramisu, both read and write storage permissions must be held; with only one
            // of them the switch shows the off image.
            if (AppUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                AppUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                binding.switchStorage.isEnabled = false
                binding.switchStorage.setImageResource(R.drawable.switch_per_true)
            } else {
                binding.switchStorage.setImageResource(R.drawable.switch_false)
            }
        }
    }

}
