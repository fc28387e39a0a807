/*
 * Runs one of several callbacks chosen by the kind number, all behind a single function type
 * (Any?) -> Any?. The constructor fixes target and kind, and invoke casts target, and value where
 * it is used, to the types that kind expects; a wrong type throws ClassCastException. Screen-flow
 * kinds (0 to 8) start or finish activities, log analytics events, show ads or save data, and
 * return Unit. The remaining kinds return a value: the result of a delegated call (9, 13), a
 * string (10, 12, else), or Unit after adding to a list (11).
 */
package app.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.home.AnimAdapter
import app.binding.TutorialScreenBinding
import app.dialog.RatingDialog
import app.onboarding.AdNextActionCallback
import app.settings.RatingDismissCallback
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.welvora.library.ads.inter_ads.InterManager
import com.calvetec.charginganimation.chargingapp.db.AppDatabase
import com.calvetec.charginganimation.chargingapp.feature.language.LanguageActivity
import com.calvetec.charginganimation.chargingapp.feature.language_start.LanguageStartActivity
import com.calvetec.charginganimation.chargingapp.feature.no_internet.NoInternetActivity
import com.calvetec.charginganimation.chargingapp.feature.privacy.PrivacyActivity
import com.calvetec.charginganimation.chargingapp.feature.splash.SplashActivity
import com.calvetec.charginganimation.chargingapp.feature.success.SuccessActivity
import com.calvetec.charginganimation.chargingapp.feature.tutorial.TutorialScreenActivity
import com.calvetec.charginganimation.chargingapp.model.Anim
import com.calvetec.charginganimation.chargingapp.service.DownloadService
import app.util.locale.LanguageHelper
import app.util.counter.LaunchCounter
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.Message
import com.ironsource.sdk.controller.Controller
import java.io.File
import java.util.ArrayList
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

class ScreenCallback(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // value is the connection state sent by BaseActivity's connectivity receiver.
                val activity = target as BaseActivity<*>

                val isAvailable = value as Boolean

                if (!isAvailable) {
                    // No connection: open the no-internet screen
                    val openActivity = NoInternetActivity::class.java

                    val intent = Intent(activity, openActivity)

                    // The bundle is empty, so a no-internet screen started here has no SCREEN
                    // extra and later takes the finish branch below.
                    val extras = Bundle()

                    intent.putExtras(extras)

                    // SINGLE_TOP reuses a no-internet screen that is already on top instead of
                    // stacking another one on each lost connection.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    activity.startActivity(intent)
                } else {
                    // When SCREEN is absent or anything but "SPLASH_ACTIVITY", the no-internet
                    // screen closes and the screen beneath it shows again.
                    if (activity is NoInternetActivity && activity.intent?.extras?.getString("SCREEN") != "SPLASH_ACTIVITY") {
                        activity.finish()
                    }

                    // Connection is back on a no-internet screen opened from the splash: restart the splash
                    if (activity is NoInternetActivity && activity.intent?.extras?.getString("SCREEN") == "SPLASH_ACTIVITY") {
                        val openActivity = SplashActivity::class.java

                        val intent = Intent(activity, openActivity)

                        // CLEAR_TASK with NEW_TASK empties the task first, so the splash starts
                        // over as the only screen.
                        intent.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                    or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )

                        activity.startActivity(intent)
                    }
                }

                return Unit
            }

            1 -> {
                val activity = target as LanguageActivity

                activity.callBackPressed()
                return Unit
            }

            2 -> {
                val activity = target as LanguageStartActivity

                val language = activity.preferredLanguage

                // Both counters default to 1 when not stored. A count of 3 logs
                // "language_fo_save_click_3"; counts above 10 or below 1 log no numbered event.
                val countSave =
                    LaunchCounter.preferences.getInt("language_fo_save_click", 1)

                val countChoose =
                    LaunchCounter.preferences.getInt("language_fo_choose", 1)

                if (countSave in 1..10) {
                    val bundle = Bundle()
                    FirebaseAnalytics.getInstance(activity).logEvent(bundle, "language_fo_save_click_$countSave")
                }

                val bundle = Bundle()
                bundle.putString("language_name", language)
                FirebaseAnalytics.getInstance(activity).logEvent(bundle, "language_fo_save_click")

                // The choose event is logged only once per first-run flow, because isFirstRun is
                // set false right after.
                if (activity.isFirstRun && countChoose in 1..10) {
                    val bundle = Bundle()
                    FirebaseAnalytics.getInstance(activity).logEvent(bundle, "language_fo_choose_$countChoose")
                }
                activity.isFirstRun = false

                // Saves the language before applying it, and marks is_chosen_lang so the choice is
                // recorded.
                LanguageHelper.saveLanguage(activity, activity.preferredLanguage)
                LanguageHelper.applyLanguage(activity)

                activity.prefHelper.putBoolean("is_chosen_lang", true)

                val openActivity = TutorialScreenActivity::class.java

                val intent = Intent(activity, openActivity)

                activity.startActivity(intent)

                // Finishing removes the language screen from the back stack once the tutorial
                // opens.
                activity.finish()

                return Unit
            }

            3 -> {
                val adapter = target as AnimAdapter

                val model = value as Anim
                // Passes the tapped Anim to the adapter's onAnimClick callback.
                adapter.onAnimClick.invoke(
                    model
                )

                return Unit
            }

            4 -> {
                val activity = target as NoInternetActivity

                // From Android Q the Wi-Fi panel opens over the app; older levels open the full
                // Wi-Fi settings screen instead.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    activity.startActivity(
                        Intent(
                            android.provider.Settings.Panel.ACTION_WIFI
                        )
                    )
                } else {
                    // Turns off the app-open ad on resume for this activity class before leaving;
                    // BaseActivity.onResume sets it again from the remote condition when the user
                    // returns.
                    AppOpenManager.getInstance()
                        .disableAppResumeWithActivity(activity.javaClass)

                    activity.startActivity(
                        Intent(
                            android.provider.Settings.ACTION_WIFI_SETTINGS
                        )
                    )
                }
                return Unit
            }

            5 -> {
                val activity = target as PrivacyActivity

                activity.finish()

                return Unit
            }

            6 -> {
                val activity = target as SuccessActivity

                val bundle = Bundle()
                FirebaseAnalytics.getInstance(activity).logEvent(bundle, "success_explore_more_animation_click")

                // The last argument is the dialog flag, so no dialog is shown;
                // AdNextActionCallback kind 6 runs after the ad step.
                InterManager.showInterAds(
                    activity,
                    "inter_custom",
                    "inter_explore",
                    AdNextActionCallback(activity, 6),
                    false
                )

                return Unit
            }

            7 -> {
                val activity = target as TutorialScreenActivity

                // Compares the current page with the last index of introPages; with 4 pages, page
                // 3 takes this branch.
                if ((activity.binding as TutorialScreenBinding).viewPager.currentItem == activity.introPages.size - 1) {
                    // Last onboarding page
                    val bundle = Bundle()
                    FirebaseAnalytics.getInstance(activity).logEvent(bundle, "onboarding_4_next_click")

                    val countOnboard =
                        LaunchCounter.preferences.getInt("onboard_open", 1)

                    if (countOnboard in 1..10) {
                        val bundle = Bundle()
                        FirebaseAnalytics.getInstance(activity).logEvent(bundle, "onboard_open_$countOnboard")
                    }

                    // putInt takes the value first and the key second; the counter rises by one on
                    // every pass through the last page.
                    activity.prefHelper.putInt(activity.prefHelper.getInt("counter_rate") + 1, "counter_rate")

                    // The rated flag is read from the "data" preferences, separate from
                    // prefHelper.
                    val rate = activity.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("rated", false)

                    if (!rate) {
                        // The rating dialog is shown only on the 2nd, 5th and 9th pass
                        if (activity.prefHelper.getInt("counter_rate") == 2 || activity.prefHelper.getInt("counter_rate") == 5 || activity.prefHelper.getInt(
                                "counter_rate"
                            ) == 9
                        ) {
                            val bundle = Bundle()

                            bundle.putString("rate_position", "intro")
                            FirebaseAnalytics.getInstance(activity)
                                .logEvent(bundle, "rate_show")

                            val rateDialog = RatingDialog(activity)

                            // RatingDismissCallback kind 1 gets the dialog, so it can act when the
                            // dialog closes; the bar starts at 5 stars.
                            rateDialog.callback = RatingDismissCallback(activity, rateDialog, 1)

                            rateDialog.ratingBar.rating = 5f

                            rateDialog.show()
                        } else {
                            // Any other counter value, or an earlier rating, moves on through the
                            // activity's interstitial ad.
                            activity.showInterAd()
                        }

                    } else {
                        activity.showInterAd()
                    }
                } else {
                    Log.d(
                        "CHSKJJHEJHPEW", "onboarding_" + activity.introPages[(activity.binding as TutorialScreenBinding).viewPager.currentItem].position + "_next_click"
                    )
                    val f = (activity.binding as TutorialScreenBinding).viewPager

                    // Moves to the next page; the log line above names the page by its position
                    // field.
                    f.setCurrentItem(f.currentItem + 1)
                }

                return Unit
            }

            8 -> {
                val service = target as DownloadService
                // value is the final file path, stored in the new Anim row along with the download
                // link.
                val path = value as String

                // Remove the temporary download file
                if (File(service.downloadPath).exists()) {
                    File(service.downloadPath).delete()
                }

                // The delete happens before the insert, and the insert runs whether or not the
                // temporary file existed.
                AppDatabase.getInstance(service)
                    .animDao().insert(
                        Anim(
                            0,
                            service.downloadLink,
                            path,
                            0,
                            "",
                            1
                        )
                    )

                return Unit
            }

            9 -> {
                // Hands both arguments to Controller.handleMessage and returns its result
                // unchanged.
                return Controller.handleMessage(target as Controller, value as Message)
            }

            10 -> {
                val collection = target as AbstractCollection<*>

                // Shows a collection that contains itself as "(this Collection)" instead of
                // converting it again, which would recurse without end; a null value gives "null".
                return if (value === collection) {
                    "(this Collection)"
                } else {
                    value.toString()
                }
            }

            11 -> {
                @Suppress("UNCHECKED_CAST")
                val list = target as ArrayList<String>
                val a = value as String

                // Appends value to the target list and returns Unit.
                list.add(a)
                return Unit
            }

            12 -> {
                val projection = value as KTypeProjection

                // Renders a type argument as "*", "T", "in T" or "out T"
                val variance = projection.variance
                // A null variance marks a star projection. TypeReference types use asString(true);
                // any other type falls back to toString.
                return if (variance == null) {
                    "*"
                } else {
                    val type = projection.type
                    val typeString = (type as? TypeReference)?.asString(true) ?: type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
            }

            13 -> {
                @Suppress("UNCHECKED_CAST")
                val nextFunction = target as () -> Any?

                return nextFunction.invoke()
            }

            else -> {
                // Concatenates target and value in that order, so "ab" and "c" give "abc".
                val prefix = target as String

                val other = value as String

                return prefix.plus(
                    other
                )

            }
        }
    }
}
