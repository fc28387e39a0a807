/*
 * Settings screen that binds its views, turns taps into preference changes, system permission
 * screens, navigation and a rating dialog, and repaints its switches on every resume. The switches
 * keep their state as booleans in prefHelper. The taps that leave for a system screen do not
 * change a switch themselves, so onResume must re-read both the preferences and the system state
 * to show the true value. The rated flag in the data SharedPreferences is shared with
 * ReviewCompleteListener. That flag decides whether the rate row is shown, and whether a rating of
 * three stars or more goes to the review flow.
 */
package app.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.feature.language.LanguageActivity
import com.calvetec.charginganimation.chargingapp.feature.main.MainActivity
import com.calvetec.charginganimation.chargingapp.feature.privacy.PrivacyActivity
import com.calvetec.charginganimation.chargingapp.service.PlugService
import app.util.view.ViewFinder
import com.google.firebase.analytics.FirebaseAnalytics
import extensions.isServiceRunning
import extensions.setSafeClickListener
import app.screens.BaseFragment
import app.dialog.RatingDialog
import app.binding.SettingsBinding
import app.compat.ServiceStarter
import review.ReviewManagerFactory

class SettingsFragment : BaseFragment<SettingsBinding>() {

    companion object {
        const val REQUEST_ID = 0
    }

    /**
     * Inflates the layout and looks up each required child in a fixed order. Before each lookup,
     * id is set to that child, so when a lookup returns null the nested ifs fall through with id
     * naming the first missing view. Only a complete set of views reaches the SettingsBinding
     * constructor.
     */
    override fun createBinding(): SettingsBinding {
        val view = layoutInflater.inflate(R.layout.fragment_settings, null, false)
        var id = R.id.layout_enable_anim
        // The first three rows are checked only for presence and are not passed to
        // SettingsBinding.
        if ((ViewFinder.findChildViewById(R.id.layout_enable_anim, view) as LinearLayout?) != null) {
            id = R.id.layout_high_battery_percentage
            if ((ViewFinder.findChildViewById(R.id.layout_high_battery_percentage, view) as LinearLayout?) != null) {
                id = R.id.layout_keep_service
                if ((ViewFinder.findChildViewById(R.id.layout_keep_service, view) as LinearLayout?) != null) {
                    id = R.id.layout_language
                    val layoutLanguage = ViewFinder.findChildViewById(R.id.layout_language, view) as LinearLayout?
                    if (layoutLanguage != null) {
                        id = R.id.layout_privacy_policy
                        val layoutPrivacyPolicy = ViewFinder.findChildViewById(R.id.layout_privacy_policy, view) as LinearLayout?
                        if (layoutPrivacyPolicy != null) {
                            id = R.id.layout_rate
                            val layoutRate = ViewFinder.findChildViewById(R.id.layout_rate, view) as LinearLayout?
                            if (layoutRate != null) {
                                id = R.id.layout_share
                                val layoutShare = ViewFinder.findChildViewById(R.id.layout_share, view) as LinearLayout?
                                if (layoutShare != null) {
                                    id = R.id.line1
                                    val line1 = ViewFinder.findChildViewById(R.id.line1, view) as View?
                                    if (line1 != null) {
                                        id = R.id.line2
                                        val line2 = ViewFinder.findChildViewById(R.id.line2, view) as View?
                                        if (line2 != null) {
                                            id = R.id.line3
                                            val line3 = ViewFinder.findChildViewById(R.id.line3, view) as View?
                                            if (line3 != null) {
                                                id = R.id.line4
                                                val line4 = ViewFinder.findChildViewById(R.id.line4, view) as View?
                                                if (line4 != null) {
                                                    id = R.id.line5
                                                    val line5 = ViewFinder.findChildViewById(R.id.line5, view) as View?
                                                    if (line5 != null) {
                                                        id = R.id.line6
                                                        val line6 = ViewFinder.findChildViewById(R.id.line6, view) as View?
                                                        if (line6 != null) {
                                                            id = R.id.switch_enable_animation
                                                            val switchEnableAnimation =
                                                                ViewFinder.findChildViewById(R.id.switch_enable_animation, view) as ImageView?
                                                            if (switchEnableAnimation != null) {
                                                                id = R.id.switch_hight_battery_percentage
                                                                val switchHightBatteryPercentage =
                                                                    ViewFinder.findChildViewById(R.id.switch_hight_battery_percentage, view) as ImageView?
                                                                if (switchHightBatteryPercentage != null) {
                                                                    id = R.id.switch_keep_service
                                                                    val switchKeepService =
                                                                        ViewFinder.findChildViewById(R.id.switch_keep_service, view) as ImageView?
                                                                    if (switchKeepService != null) {
                                                                        // The root must be a ConstraintLayout. Each lookup
                                                                        // uses a nullable cast, so a view of the wrong type
                                                                        // throws ClassCastException instead of reaching the
                                                                        // missing-view error below.
                                                                        return SettingsBinding(
                                                                            view as ConstraintLayout,
                                                                            layoutLanguage,
                                                                            layoutPrivacyPolicy,
                                                                            layoutRate,
                                                                            layoutShare,
                                                                            line1,
                                                                            line2,
                                                                            line3,
                                                                            line4,
                                                                            line5,
                                                                            line6,
                                                                            switchEnableAnimation,
                                                                            switchHightBatteryPercentage,
                                                                            switchKeepService,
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
        }
        // Reached only when a lookup returned null. If line3 were absent, id would still hold
        // R.id.line3, and the message would end with its full resource name in the form
        // package:id/line3.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        // While overlay permission is missing, a tap only opens the system permission screen and
        // leaves the preference and icon untouched. The user must come back and tap again, and
        // onResume repaints the icon in between. Once permission is granted, each tap flips
        // enable_animation and starts or stops PlugService to match.
        binding.switchEnableAnimation.setSafeClickListener {
            val inAppAnalytics = FirebaseAnalytics.getInstance(requireContext())
            inAppAnalytics.logEvent(Bundle(), "setting_enable_animation_click")
            if (Settings.canDrawOverlays(requireContext()).not()) {
                AppOpenManager.getInstance().disableAppResumeWithActivity(
                    requireActivity().javaClass
                )
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${requireContext().packageName}")
                )
                startActivity(intent)
            } else {
                if (prefHelper.getBoolean("enable_animation")) {
                    Log.i("anim","on")
                    binding.switchEnableAnimation.setImageResource(R.drawable.switch_alarm_false)
                    prefHelper.putBoolean("enable_animation", false)
                    requireActivity().stopService(Intent(requireActivity(), PlugService::class.java))
                } else {
                    Log.i("anim","off")
                    binding.switchEnableAnimation.setImageResource(R.drawable.switch_alarm_true)
                    prefHelper.putBoolean("enable_animation", true)

                    // From API 26 the service is started through
                    // ServiceStarter.startForegroundService, since the platform limits plain
                    // startService calls for apps in the background from that level on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ServiceStarter.startForegroundService(requireContext(), Intent(requireContext(), PlugService::class.java))
                    }else{
                        requireContext().startService(Intent(requireContext(), PlugService::class.java))
                    }

                }
            }
        }

        // Example: the first tap while not exempt from battery optimization opens the system
        // request, and the preference stays false. On return, onResume sees false and leaves the
        // icon off. A second tap, now exempt, stores true and turns the icon on.
        binding.switchKeepService.setSafeClickListener {
            FirebaseAnalytics.getInstance(requireContext()).logEvent(Bundle(), "setting_always_alive_click")
            val packageName = requireContext().packageName
            val pm = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                val intent = Intent()
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
                AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity::class.java)
            } else {
                // When already exempt and on, a tap reopens the system request instead of clearing
                // the preference. The switch goes off only when onResume finds the exemption gone.
                if (prefHelper.getBoolean("keep_service_always_alive")) {
                    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    intent.data = Uri.parse("package:$packageName")
                    startActivity(intent)
                } else {
                    prefHelper.putBoolean("keep_service_always_alive", true)
                    binding.switchKeepService.setImageResource(R.drawable.switch_alarm_true)
                }
            }
        }

        // Flips high_battery_percentage and its icon and nothing else. Any effect of the flag is
        // read wherever else the preference is used.
        binding.switchHightBatteryPercentage.setSafeClickListener {
            val inAppAnalytics = FirebaseAnalytics.getInstance(requireContext())
            inAppAnalytics.logEvent(Bundle(), "setting_percentage_click")
            if (prefHelper.getBoolean("high_battery_percentage")) {
                prefHelper.putBoolean("high_battery_percentage", false)
                binding.switchHightBatteryPercentage.setImageResource(R.drawable.switch_alarm_false)
            } else {
                prefHelper.putBoolean("high_battery_percentage", true)
                binding.switchHightBatteryPercentage.setImageResource(R.drawable.switch_alarm_true)
            }
        }

        binding.layoutLanguage.setSafeClickListener {
            val inAppAnalytics = FirebaseAnalytics.getInstance(requireContext())
            inAppAnalytics.logEvent(Bundle(), "language_setting_click")
            startActivity(Intent(requireActivity(),LanguageActivity::class.java))
        }

        binding.layoutPrivacyPolicy.setSafeClickListener {
            Log.i("dddd","on")
            val inAppAnalytics = FirebaseAnalytics.getInstance(requireContext())
            inAppAnalytics.logEvent(Bundle(), "policy_click")
            startActivity(Intent(requireActivity(), PrivacyActivity::class.java))
        }

        binding.layoutShare.setSafeClickListener {
            val inAppAnalytics = FirebaseAnalytics.getInstance(requireContext())
            inAppAnalytics.logEvent(Bundle(), "share_click")
            AppOpenManager.getInstance()
                .disableAppResumeWithActivity(requireActivity().javaClass)
            // Sends a plain-text share with the app name as subject and the store listing address
            // as text. Any exception from building or starting the chooser is caught and ignored,
            // so the tap then does nothing.
            try {
                val target = Intent(Intent.ACTION_SEND)
                target.type = "text/plain"
                target.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                val activityApp: String =
                    "https://play.google.com/store/apps/details?id=com.calvetec.charginganimation.chargingapp\n\n"
                target.putExtra(Intent.EXTRA_TEXT, activityApp)
                startActivity(Intent.createChooser(target, "Choose one"))
            } catch (e: Exception) {
            }
        }

        // Logs rate_show with rate_position set to setting, then opens a RatingDialog whose
        // callback decides between feedback, an already-rated message and the review flow.
        binding.layoutRate.setSafeClickListener {
            val inAppAnalytics = FirebaseAnalytics.getInstance(requireContext())
            val bundle = Bundle().apply {
                putString("rate_position", "setting")
            }
            inAppAnalytics.logEvent(bundle, "rate_show")
            val dialog = RatingDialog(requireContext())
            requireContext()
            // The rated flag is read at submit time rather than when the dialog opens, so a rating
            // stored after the dialog opened is still seen.
            val callback = RatingDialog.RatingCallback { rating ->
                val reviewSuccessful = requireContext().getSharedPreferences(
                    "data",
                    Context.MODE_PRIVATE
                ).getBoolean("rated", false)

                // Built before branching, but only the delayed review request in the else case
                // uses it. It runs in mode 0, so on success it refreshes this fragment's rate row.
                val completeListener = ReviewCompleteListener(
                    ReviewManagerFactory.create(requireContext()),
                    requireActivity(),
                    dialog,
                    this@SettingsFragment,
                    rating
                )

                // Branches are tried in order. A rating of 2.5 logs rate_submit, shows the
                // feedback toast and never reaches the review flow, even when not yet rated. A
                // rating of 3.0 is not below 3, so it shows the success toast if rated and
                // otherwise requests a review.
                when {
                    rating < 3f -> {
                        val inAppAnalytics = FirebaseAnalytics.getInstance(requireContext())
                        val bundle = Bundle()
                        bundle.putString("rate_star", "${rating}_star")
                        inAppAnalytics.logEvent(bundle, "rate_submit")
                        Toast.makeText(
                            context,
                            requireContext().getString(R.string.feed_back),
                            Toast.LENGTH_SHORT
                        ).show()
                        dialog.dismiss()
                    }
                    reviewSuccessful -> {
                        Toast.makeText(context, getString(R.string.rate_success), Toast.LENGTH_SHORT)
                            .show()
                        dialog.dismiss()
                    }
                    else -> {
                        // After 500 ms, the fragment's context is re-read. A detached fragment has
                        // none, and the request is skipped. The host activity must also not be
                        // finishing. A new manager makes the request, and the completion goes to
                        // completeListener.
                        Handler(Looper.getMainLooper()).postDelayed({
                            val activity = (context ?: return@postDelayed) as Activity
                            if (!activity.isFinishing) {
                                val request = ReviewManagerFactory.create(requireContext())
                                request.requestReview().addOnCompleteListener(completeListener)
                            }
                        }, 500)
                    }
                }
            }
            // The dialog opens with five stars preselected, so submitting without touching the bar
            // sends 5.0.
            dialog.ratingBar.rating = 5f
            dialog.onRatingListener = callback
            dialog.callback = RatingDismissCallback(this@SettingsFragment, dialog, 0) // submit goes through RatingClickListener mode 0
            dialog.show()
        }


    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Repaints every switch from stored and system state, since the taps that leave for system
     * screens do not update the icons themselves. The rate row and line5 are hidden once the rated
     * flag is true.
     */
    override fun onResume() {
        super.onResume()
        (requireContext().getSharedPreferences(
            "data",
            Context.MODE_PRIVATE
        ).getBoolean("rated", false)).let {
            if(it){
                binding.layoutRate.visibility = View.GONE
                binding.line5.visibility = View.GONE
            }else{
                binding.layoutRate.visibility = View.VISIBLE
                binding.line5.visibility = View.VISIBLE
            }
        }
        // When animation is enabled but PlugService is not running, the service is started again,
        // using the same API-level split as the toggle.
        if (!prefHelper.getBoolean("enable_animation")) {
            binding.switchEnableAnimation.setImageResource(R.drawable.switch_alarm_false)
        } else {
            binding.switchEnableAnimation.setImageResource(R.drawable.switch_alarm_true)
            if(!isServiceRunning(requireContext(), PlugService::class.java)){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ServiceStarter.startForegroundService(requireContext(), Intent(requireContext(), PlugService::class.java))
                }else{
                    requireContext().startService(Intent(requireContext(), PlugService::class.java))
                }
            }
        }


        if (prefHelper.getBoolean("high_battery_percentage")) {
            binding.switchHightBatteryPercentage.setImageResource(R.drawable.switch_alarm_true)
        } else {
            binding.switchHightBatteryPercentage.setImageResource(R.drawable.switch_alarm_false)
        }

        val packageName: String = requireContext().packageName
        val pm: PowerManager =
            requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        // The keep-service switch is shown on only when the preference is true and the app is
        // still exempt from battery optimization. In every other case, the icon is set off and the
        // preference is stored as false. Revoking the exemption in system settings therefore
        // clears the preference on the next resume.
        if (prefHelper.getBoolean("keep_service_always_alive") && pm.isIgnoringBatteryOptimizations(
                packageName
            )
        ) {
            if (pm.isIgnoringBatteryOptimizations(packageName)) {
                if (prefHelper.getBoolean("keep_service_always_alive")) {
                    binding.switchKeepService.setImageResource(R.drawable.switch_alarm_true)
                } else {
                    binding.switchKeepService.setImageResource(R.drawable.switch_alarm_false)
                }
            }
        } else {
            binding.switchKeepService.setImageResource(R.drawable.switch_alarm_false)
            prefHelper.putBoolean("keep_service_always_alive", false)
        }
        // The title argument is written into the activity's title view. When the argument is
        // absent, key is null and the TextView shows empty text.
        val key = arguments?.getString("title")
        lateinit var tvTitle: TextView
        tvTitle = requireActivity().findViewById(R.id.title)
        tvTitle.text = key
        Log.i("run",isServiceRunning(requireContext(),PlugService::class.java).toString())

    }
}
