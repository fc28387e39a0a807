/*
 * Builds the alarm settings screen. Three switches (full battery, low battery, high temperature)
 * and a ringtone row are wired to AlarmToggleListener, and what they show is read back from
 * prefHelper. createBinding checks the inflated layout and wraps the needed views in AlarmBinding;
 * initView then starts ad loading and attaches the click handlers. Turning an alarm on goes
 * through checkPermissionsThen, which either runs the given action and starts BatteryService, or
 * asks for permissions through a dialog, the system prompt or app settings. onResume restarts
 * BatteryService when any alarm preference is on, and repaints the switches and ringtone name from
 * the stored preferences.
 */
package app.alarm

import android.Manifest
import android.content.Intent
import android.os.Build
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.binding.AlarmBinding
import app.compat.ServiceStarter
import app.dialog.ActivatePermissionDialog
import app.extensions.isServiceRunning
import app.extensions.setSafeClick
import app.screens.BaseActivity
import app.screens.BaseFragment
import app.utils.AppUtils
import androidx.viewbinding.ViewBinding
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.service.BatteryService
import com.calvetec.charginganimation.chargingapp.utils.MovableText
import app.util.view.ViewFinder

class AlarmFragment : BaseFragment<AlarmBinding>() {

    companion object {
        /**
         * Constant 0, read by AlarmToggleListener at the start of each click branch.
         */
        val index = 0
    }

    /**
     * Inflates R.layout.fragment_alarm and checks fifteen views in a fixed order, stopping at the
     * first lookup that returns null. Only six of them, plus the root, are passed into
     * AlarmBinding; the rest, such as ic_choose_ringtone, the iv_ images and tv_ringtone, are
     * checked for presence only.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_alarm, null, false)
        // Id of the view checked last, reported when a required view is missing
        var id = R.id.fr_ads
        val frAds = ViewFinder.findChildViewById(R.id.fr_ads, view) as FrameLayout?
        if (frAds != null) {
            id = R.id.ic_choose_ringtone
            if ((ViewFinder.findChildViewById(R.id.ic_choose_ringtone, view) as ImageView?) != null) {
                id = R.id.iv_1
                if ((ViewFinder.findChildViewById(R.id.iv_1, view) as ImageView?) != null) {
                    // Each step records the id before looking it up. For example, if iv_2 is
                    // absent, id is left as R.id.iv_2 and the exception below names that view.
                    id = R.id.iv_2
                    if ((ViewFinder.findChildViewById(R.id.iv_2, view) as ImageView?) != null) {
                        id = R.id.iv_3
                        if ((ViewFinder.findChildViewById(R.id.iv_3, view) as ImageView?) != null) {
                            id = R.id.iv_4
                            if ((ViewFinder.findChildViewById(R.id.iv_4, view) as ImageView?) != null) {
                                id = R.id.iv_circle
                                if ((ViewFinder.findChildViewById(R.id.iv_circle, view) as ImageView?) != null) {
                                    id = R.id.layout_alarm_bottom
                                    if ((ViewFinder.findChildViewById(R.id.layout_alarm_bottom, view) as LinearLayout?) != null) {
                                        id = R.id.layout_alarm_top
                                        if ((ViewFinder.findChildViewById(R.id.layout_alarm_top, view) as LinearLayout?) != null) {
                                            id = R.id.layout_ringtone
                                            val layoutRingtone = ViewFinder.findChildViewById(R.id.layout_ringtone, view) as RelativeLayout?
                                            if (layoutRingtone != null) {
                                                id = R.id.switch_full_battery
                                                val switchFullBattery = ViewFinder.findChildViewById(R.id.switch_full_battery, view) as ImageView?
                                                if (switchFullBattery != null) {
                                                    id = R.id.switch_high_temp
                                                    val switchHighTemp = ViewFinder.findChildViewById(R.id.switch_high_temp, view) as ImageView?
                                                    if (switchHighTemp != null) {
                                                        id = R.id.switch_low_battery
                                                        val switchLowBattery = ViewFinder.findChildViewById(R.id.switch_low_battery, view) as ImageView?
                                                        if (switchLowBattery != null) {
                                                            id = R.id.tv_ringtone
                                                            if ((ViewFinder.findChildViewById(R.id.tv_ringtone, view) as TextView?) != null) {
                                                                id = R.id.tv_ringtone_name
                                                                val tvRingtoneName = ViewFinder.findChildViewById(R.id.tv_ringtone_name, view) as MovableText?
                                                                if (tvRingtoneName != null) {
                                                                    // The root is cast to ScrollView, so the layout's
                                                                    // top element must be a ScrollView; otherwise this
                                                                    // throws ClassCastException instead of the
                                                                    // missing-view error.
                                                                    return AlarmBinding(
                                                                        view as ScrollView,
                                                                        frAds,
                                                                        layoutRingtone,
                                                                        switchFullBattery,
                                                                        switchHighTemp,
                                                                        switchLowBattery,
                                                                        tvRingtoneName
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the recorded id into
        // its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Assumes the host activity is a BaseActivity, or the casts throw. The interstitial keys
     * loaded here are the same ones the ringtone click passes to InterManager.showInterAds. The
     * native ad is placed into binding.frAds with the two given layout resources.
     */
    override fun initView() {
        (activity as BaseActivity<*>).loadInterAds(
            "inter_custom",
            "inter_ringtone"
        )
        (activity as BaseActivity<*>).loadNativeAd(
            binding.frAds,
            "native_alarm",
            "native_home",
            R.layout.shimmer_native_large_cta_top,
            R.layout.layout_native_large_cta_top
        )
        // Codes 0 to 2 select the switch branches of AlarmToggleListener.invoke, and 3 falls into
        // its else branch for the ringtone row.
        setSafeClick(binding.switchFullBattery, AlarmToggleListener(this, 0))
        setSafeClick(binding.switchLowBattery, AlarmToggleListener(this, 1))
        setSafeClick(binding.switchHighTemp, AlarmToggleListener(this, 2))
        setSafeClick(binding.layoutRingtone, AlarmToggleListener(this, 3))
    }


    /**
     * Runs action only when permissions are in place, then starts BatteryService. On the paths
     * that ask for permission, the action is not run here; on the dialog path, it is handed to
     * GotItAction together with this fragment.
     */
    fun checkPermissionsThen(action: AlarmPermissionAction) {
        // check mã in app
        if (RemoteConfigHelper.getInstance().get_config(
                requireContext(),
                "test_permission_inapp"
            )!!
        ) {
            // The remote config flag test_permission_inapp picks the flow, and its result is
            // forced non-null with !!, so a null result throws. With the flag on, the
            // got_it_activate preference must also be true before the action runs.
            if (AppUtils.hasAllPermissions(requireActivity()) && prefHelper.getBoolean("got_it_activate")) {
                action.invoke()
                // startBatteryService does nothing when the service is already running, so
                // enabling a second alarm does not start it again.
                startBatteryService()
            } else {
                // A missing permission or a false got_it_activate flag leads here. The dialog is
                // shown on childFragmentManager, so it belongs to this fragment.
                val activatePermissionDialog = ActivatePermissionDialog()
                activatePermissionDialog.onGotItListener = GotItAction(this, action)
                activatePermissionDialog.show(childFragmentManager, activatePermissionDialog.tag)
            }
        } else {
            if (AppUtils.hasAllPermissions(requireActivity())) {
                action.invoke()
                startBatteryService()
            } else {
                // The Tiramisu branch asks for READ_MEDIA_IMAGES and POST_NOTIFICATIONS, both
                // runtime permissions that first appeared in Android 13; the other branch asks for
                // the external storage pair.
                if (AppUtils.isTiramisuOrAbove()) {
                    // shouldShowRequestPermissionRationale is false before the first request and
                    // after the user chose not to be asked again, and true after a plain denial.
                    // So the system prompt appears only while both return false. For example,
                    // after one denial of POST_NOTIFICATIONS the second test is true, and the else
                    // branch opens app settings.
                    if (!(requireActivity() as AppCompatActivity).shouldShowRequestPermissionRationale(
                            Manifest.permission.READ_MEDIA_IMAGES
                        )
                        && !(requireActivity() as AppCompatActivity).shouldShowRequestPermissionRationale(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    ) {
                        // The fragment's requestPermissions is used, so the result, tagged with
                        // code 1111, is delivered to this fragment.
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.POST_NOTIFICATIONS
                            ), 1111
                        )
                    } else {
                        // Called before leaving for app settings, so AppOpenManager's resume
                        // handling is disabled for this activity class when the user comes back.
                        AppOpenManager.getInstance()
                            .disableAppResumeWithActivity(requireActivity().javaClass)
                        AppUtils.openAppSettings(requireActivity())
                    }
                } else {
                    // Same rationale test and settings fallback as the Tiramisu branch, applied to
                    // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE.
                    if (!(requireActivity() as AppCompatActivity).shouldShowRequestPermissionRationale(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        && !(requireActivity() as AppCompatActivity).shouldShowRequestPermissionRationale(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), 1111
                        )
                    } else {
                        AppOpenManager.getInstance()
                            .disableAppResumeWithActivity(requireActivity().javaClass)
                        AppUtils.openAppSettings(requireActivity())
                    }
                }
            }
        }
    }

    /**
     * Starts BatteryService only when isServiceRunning reports it stopped. From API 26 the
     * platform restricts background starts through startService, so that path goes through
     * ServiceStarter.startForegroundService instead.
     */
    fun startBatteryService() {
        if (!isServiceRunning(requireContext(), BatteryService::class.java)) {
            if (Build.VERSION.SDK_INT >= 26) {
                ServiceStarter.startForegroundService(
                    requireActivity(),
                    Intent(requireActivity(), BatteryService::class.java)
                )
            } else {
                requireActivity().startService(
                    Intent(requireActivity(), BatteryService::class.java)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // With no arguments or no title key, title is null and the TextView is left empty. The
        // host activity's layout must contain R.id.title, or setting text on the lookup result
        // throws.
        val title = getArguments()?.getString("title")
        val textView = requireActivity().findViewById<TextView>(R.id.title)
        textView.text = title
        // If any of the three alarm preferences is on, the service is started here when it is not
        // running; this repeats the body of startBatteryService.
        if (prefHelper.getBoolean("enable_alarm_full_battery") || prefHelper.getBoolean("enable_low_battery") || prefHelper.getBoolean(
                "enable_high_temperature"
            )
        ) {
            if (!isServiceRunning(requireContext(), BatteryService::class.java)) {
                if (Build.VERSION.SDK_INT >= 26) {
                    ServiceStarter.startForegroundService(
                        requireActivity(),
                        Intent(requireActivity(), BatteryService::class.java)
                    )
                } else {
                    requireActivity().startService(
                        Intent(requireActivity(), BatteryService::class.java)
                    )
                }
            }
        }

        // A stored non-empty ringtone name is shown; otherwise the R.string.none text is used.
        if (prefHelper.getString("name_ringtone").toString().length > 0) {
            binding.tvRingtoneName.text = prefHelper.getString("name_ringtone")
        } else {
            binding.tvRingtoneName.text = getString(R.string.none)
        }
        // The switch images are redrawn from the stored flags on every resume, so they match the
        // preferences whenever the screen returns.
        if (prefHelper.getBoolean("enable_alarm_full_battery")) {
            binding.switchFullBattery.setImageResource(R.drawable.switch_alarm_true)
        } else {
            binding.switchFullBattery.setImageResource(R.drawable.switch_alarm_false)
        }
        if (prefHelper.getBoolean("enable_low_battery")) {
            binding.switchLowBattery.setImageResource(R.drawable.switch_alarm_true)
        } else {
            binding.switchLowBattery.setImageResource(R.drawable.switch_alarm_false)
        }
        if (prefHelper.getBoolean("enable_high_temperature")) {
            binding.switchHighTemp.setImageResource(R.drawable.switch_alarm_true)
        } else {
            binding.switchHighTemp.setImageResource(R.drawable.switch_alarm_false)
        }
    }
}
