/*
 * Handles clicks on AlarmFragment's alarm screen, choosing its behaviour by the type code given at
 * construction. For the three alarm switches, a click on an enabled alarm turns it off at once:
 * the image and preference flag are reset, and BatteryService is stopped when neither of the other
 * two alarm flags is still on. A click on a disabled alarm changes nothing here; it hands an
 * AlarmPermissionAction to fragment.checkPermissionsThen. Any other code logs the ringtone click
 * and shows an interstitial through InterManager.
 */
package app.alarm

import android.content.Intent
import android.os.Bundle
import app.callback.ValueCallback
import app.onboarding.AdNextActionCallback
import app.screens.BaseActivity
import com.welvora.library.ads.inter_ads.InterManager
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.service.BatteryService
import com.google.firebase.analytics.FirebaseAnalytics

// Click handler of the alarm screen: type 0 = full battery switch, 1 = low battery switch,
// 2 = high temperature switch, anything else = ringtone picker.
class AlarmToggleListener(val fragment: AlarmFragment, val type: Int) : ValueCallback {

    /**
     * data is ignored; behaviour depends only on type. Each branch logs its analytics event first,
     * whatever the switch's current state.
     */
    override fun invoke(data: Any?): Any {
        when (type) {
            0 -> {
                val index = AlarmFragment.index
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent(Bundle(), "alarm_enable_full_battery_on")
                if (fragment.prefHelper.getBoolean("enable_alarm_full_battery")) {
                    fragment.binding.switchFullBattery.setImageResource(R.drawable.switch_alarm_false)
                    // Only this switch's flag is cleared, and the check below reads the other two.
                    // Example: if high temperature is still on, the service keeps running.
                    fragment.prefHelper.putBoolean("enable_alarm_full_battery", false)
                    if (!fragment.prefHelper.getBoolean("enable_low_battery") && !fragment.prefHelper.getBoolean(
                            "enable_high_temperature"
                        )
                    ) {
                        // The stop request goes through the activity, the same context used to
                        // start the service.
                        fragment.requireActivity().stopService(Intent(fragment.requireActivity(), BatteryService::class.java))
                    }
                } else {
                    // The switch image and flag are not changed here; checkPermissionsThen decides
                    // whether action code 0 runs now or waits behind a dialog.
                    fragment.checkPermissionsThen(AlarmPermissionAction(fragment, 0))
                }
            }
            1 -> {
                val index = AlarmFragment.index
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent(Bundle(), "alarm_low_battery_on")
                if (fragment.prefHelper.getBoolean("enable_low_battery")) {
                    fragment.binding.switchLowBattery.setImageResource(R.drawable.switch_alarm_false)
                    fragment.prefHelper.putBoolean("enable_low_battery", false)
                    // The stop condition checks the full-battery and high-temperature flags, the
                    // two besides this switch's own.
                    if (!fragment.prefHelper.getBoolean("enable_alarm_full_battery") && !fragment.prefHelper.getBoolean(
                            "enable_high_temperature"
                        )
                    ) {
                        fragment.requireActivity().stopService(Intent(fragment.requireActivity(), BatteryService::class.java))
                    }
                } else {
                    // Same permission path as the full-battery switch, built with action code 2.
                    fragment.checkPermissionsThen(AlarmPermissionAction(fragment, 2))
                }
            }
            2 -> {
                val index = AlarmFragment.index
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent(Bundle(), "alarm_high_temperature_on")
                if (fragment.prefHelper.getBoolean("enable_high_temperature")) {
                    fragment.binding.switchHighTemp.setImageResource(R.drawable.switch_alarm_false)
                    fragment.prefHelper.putBoolean("enable_high_temperature", false)
                    if (!fragment.prefHelper.getBoolean("enable_low_battery") && !fragment.prefHelper.getBoolean(
                            "enable_alarm_full_battery"
                        )
                    ) {
                        fragment.requireActivity().stopService(Intent(fragment.requireActivity(), BatteryService::class.java))
                    }
                } else {
                    // Same permission path, built with action code 1.
                    fragment.checkPermissionsThen(AlarmPermissionAction(fragment, 1))
                }
            }
            else -> {
                val index = AlarmFragment.index
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent(Bundle(), "alarm_select_ringtone_click")
                val activity = fragment.activity
                // The fragment's activity is cast to BaseActivity, so a detached fragment with a
                // null activity, or a host of another type, throws here. The ad keys match those
                // preloaded in AlarmFragment.initView.
                InterManager.showInterAds(activity as BaseActivity<*>, "inter_custom", "inter_ringtone", AdNextActionCallback(
                    fragment, 2
                ), true)
            }
        }
        // ValueCallback needs a non-null Any, so Unit is returned.
        return Unit
    }
}
