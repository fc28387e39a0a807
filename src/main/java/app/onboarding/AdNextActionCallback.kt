/*
 * Decides where the app goes once an interstitial ad hands control back, with mode choosing both
 * the expected type of target and the action. Every branch first calls the base onNextAction and
 * then casts target, so a mode paired with the wrong target throws ClassCastException. Most
 * branches start an activity, some also finish it or clear its task, and two act inside a fragment
 * instead. The last branch walks the onboarding flow after the tutorial, combining stored
 * preference flags, remote config values and runtime permission checks to choose the permission,
 * interest or main screen.
 */
package app.onboarding

import android.content.Intent
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.ads.callback.InterCallback
import com.calvetec.charginganimation.chargingapp.feature.info.ui.InfoActivity
import com.calvetec.charginganimation.chargingapp.feature.interest.InterestActivity
import com.calvetec.charginganimation.chargingapp.feature.language_start.LanguageStartActivity
import com.calvetec.charginganimation.chargingapp.feature.main.MainActivity
import com.calvetec.charginganimation.chargingapp.feature.permission.PermissionActivity
import com.calvetec.charginganimation.chargingapp.feature.ringtone.RingtoneActivity
import com.calvetec.charginganimation.chargingapp.feature.splash.SplashActivity
import com.calvetec.charginganimation.chargingapp.feature.success.SuccessActivity
import com.calvetec.charginganimation.chargingapp.feature.tutorial.TutorialScreenActivity
import app.alarm.AlarmFragment
import app.gallery.DownloadedFragment
import app.home.HomeFragment
import app.permission.PermissionHelper

// Navigation performed after an interstitial ad; [mode] selects the screen and target.
class AdNextActionCallback(
    val target: Any,
    val mode: Int
) : InterCallback() {

    override fun onNextAction() {
        when (mode) {
            0 -> {
                super.onNextAction()
                val activity = target as InterestActivity
                // The interest screen moves on only when at least one interest is selected; with
                // none, the user stays on it. Storing test_interest here makes the tutorial branch
                // below go straight to the main screen later.
                if (activity.selectedInterests.size >= 1) {
                    activity.prefHelper.putBoolean("test_interest", true)
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
            }

            1 -> {
                super.onNextAction()
                val context = target as MainActivity
                context.startActivity(Intent(context, InfoActivity::class.java))
            }

            2 -> {
                super.onNextAction()
                val fragment = target as AlarmFragment
                val requireActivity = fragment.requireActivity()
                fragment.startActivity(Intent(requireActivity, RingtoneActivity::class.java))
            }

            3 -> {
                super.onNextAction()
                val fragment = target as DownloadedFragment
                // Switches the pager back to its first page instead of opening a screen.
                fragment.vpgMain.setCurrentItem(0)
            }

            4 -> {
                super.onNextAction()
                val homeFragment = target as HomeFragment
                homeFragment.launchImagePicker()
            }

            5 -> {
                super.onNextAction()
                val activity = target as SplashActivity
                activity.startActivity(Intent(activity, LanguageStartActivity::class.java))
                // finishAffinity closes the splash and every activity below it in the task, so
                // back from the language screen does not return here.
                activity.finishAffinity()
            }

            6 -> {
                super.onNextAction()
                val activity = target as SuccessActivity
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finishAffinity()
            }

            else -> {
                super.onNextAction()
                val activity = target as TutorialScreenActivity
                // Users who have not yet continued past the permission screen go there first; this
                // branch does not return, so finishAffinity at the end still runs.
                if (!activity.prefHelper.getBoolean("is_permission_continue")) {
                    activity.startActivity(Intent(activity, PermissionActivity::class.java))
                } else if (RemoteConfigHelper.getInstance().get_config(activity, "test_permission")) {
                    PermissionHelper(activity)
                    val permissions = activity.permissions
                    var allGranted = false
                    val count = permissions.size
                    var index = 0
                    // Stops at the first permission whose check is non-zero (0 is
                    // PERMISSION_GRANTED); an empty list counts as all granted. Example: three
                    // permissions with the second denied ends after two checks with allGranted
                    // false.
                    while (true) {
                        if (index >= count) {
                            allGranted = true
                            break
                        }
                        if (ContextCompat.checkSelfPermission(activity, permissions[index]) != 0) {
                            allGranted = false
                            break
                        }
                        index++
                    }
                    if (allGranted && Settings.canDrawOverlays(activity)) {
                        // Priority: a stored test_interest flag goes to main, else the remote
                        // test_interest flag goes to the interest picker, else main.
                        if (activity.prefHelper.getBoolean("test_interest")) {
                            activity.startActivity(Intent(activity, MainActivity::class.java))
                            activity.finishAffinity()
                            // Each of these paths clears the task itself and returns, skipping the
                            // finishAffinity at the end.
                            return
                        }
                        if (RemoteConfigHelper.getInstance().get_config(activity, "test_interest")) {
                            activity.startActivity(Intent(
                                activity, InterestActivity::class.java
                            ))
                            activity.finishAffinity()
                            return
                        }
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                        activity.finishAffinity()
                        return
                    } else {
                        // This path does not return, so the finishAffinity at the end closes the
                        // tutorial after the permission screen starts.
                        activity.startActivity(Intent(activity, PermissionActivity::class.java))
                    }
                } else if (activity.prefHelper.getBoolean("test_interest")) {
                    // With the remote permission flag off, the same interest-or-main priority
                    // applies without any permission check.
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                } else if (RemoteConfigHelper.getInstance().get_config(activity, "test_interest")) {
                    activity.startActivity(Intent(
                        activity, InterestActivity::class.java
                    ))
                } else {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                }
                // Reached by every path of this branch except the three early returns.
                activity.finishAffinity()
            }
        }
    }
}
