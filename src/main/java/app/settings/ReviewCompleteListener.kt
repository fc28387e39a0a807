/*
 * Handles the result of a review-info request and, when it succeeds, launches the review flow for
 * either the settings screen or the tutorial screen. The constructor used fixes mode, and
 * onComplete branches on it. In mode 0, natureData is a SettingsFragment whose rate row is
 * refreshed. In any other mode, activity and natureData are the same TutorialScreenActivity, which
 * ends with showInterAd. A successful flow marks the app rated through ReviewHelper, dismisses the
 * rating dialog and logs a rate_submit event carrying the star value.
 */
package app.settings

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import rating.ReviewHelper
import com.calvetec.charginganimation.chargingapp.feature.tutorial.TutorialScreenActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import app.dialog.RatingDialog
import review.ReviewInfo
import review.ReviewManager

/**
 * Built once per submission to hold everything the completion callback needs, since
 * OnCompleteListener hands it only the finished task.
 */
class ReviewCompleteListener : OnCompleteListener<ReviewInfo> {
    /**
     * 0 from the settings constructor and 1 from the tutorial one; onComplete's else branch takes
     * every value other than 0.
     */
    val mode: Int
    val reviewManager: ReviewManager
    val activity: FragmentActivity
    val dialog: RatingDialog
    /**
     * Typed Any so one field can hold either caller. onComplete casts it back by mode, so a mode
     * that disagrees with the stored object throws ClassCastException.
     */
    val natureData: Any
    val rating: Float

    constructor(
        reviewManager: ReviewManager,
        activity: FragmentActivity,
        dialog: RatingDialog,
        fragment: SettingsFragment,
        rating: Float
    ) {
        mode = 0
        this.reviewManager = reviewManager
        this.activity = activity
        this.dialog = dialog
        this.natureData = fragment
        this.rating = rating
    }

    constructor(
        reviewManager: ReviewManager,
        activity: TutorialScreenActivity,
        natureData: TutorialScreenActivity,
        dialog: RatingDialog,
        rating: Float
    ) {
        mode = 1
        this.reviewManager = reviewManager
        this.activity = activity
        this.natureData = natureData
        this.dialog = dialog
        this.rating = rating
    }

    /**
     * task.result is read only after isSuccessful, because a failed Task throws when its result is
     * read.
     */
    override fun onComplete(task: Task<ReviewInfo>) {
        when (mode) {
            0 -> {
                val fragment = natureData as SettingsFragment
                if (task.isSuccessful) {
                    Log.i("rating", "success")
                    val manager = reviewManager
                    val reviewInfo = task.result

                    val flow =
                        manager.launchReviewFlow(activity, reviewInfo)
                    flow.addOnSuccessListener {
                        ReviewHelper.markRated(activity)
                        dialog.dismiss()
                        val inAppAnalytics = FirebaseAnalytics.getInstance(fragment.requireContext())
                        val bundle = Bundle().apply {
                            // A Float prints with its decimal part, so rating 4 gives the value
                            // 4.0_star.
                            putString("rate_star", "${rating}_star")
                        }
                        inAppAnalytics.logEvent(bundle, "rate_submit")
                        // Hide the rate entry once the "rated" flag is stored
                        Handler(Looper.getMainLooper()).postDelayed({
                            // Runs 250 ms after success and reads the rated flag from the data
                            // preferences, showing or hiding both the rate row and its divider
                            // line5 by the same rule SettingsFragment.onResume applies.
                            if (fragment.requireContext().getSharedPreferences(
                                    "data",
                                    Context.MODE_PRIVATE
                                ).getBoolean("rated", false)
                            ) {
                                fragment.binding.layoutRate.visibility = View.GONE
                                fragment.binding.line5.visibility = View.GONE
                            } else {
                                fragment.binding.layoutRate.visibility = View.VISIBLE
                                fragment.binding.line5.visibility = View.VISIBLE
                            }
                        }, 250L)
                    }
                    dialog.dismiss()
                } else {
                    // Unable to launch the review flow
                    dialog.dismiss()
                }
            }

            else -> {
                // Both casts hold because the tutorial constructor stores the same screen in
                // activity and natureData.
                val screen = activity as TutorialScreenActivity
                val name = natureData as TutorialScreenActivity
                if (task.isSuccessful) {
                    Log.i("rating", "success")
                    val manager = reviewManager
                    val reviewInfo = task.result

                    val flow =
                        manager.launchReviewFlow(screen, reviewInfo)
                    flow.addOnSuccessListener {
                        ReviewHelper.markRated(screen)
                        dialog.dismiss()
                        val inAppAnalytics = FirebaseAnalytics.getInstance(name)
                        val bundle = Bundle().apply {
                            putString("rate_star", "${rating}_star")
                        }
                        inAppAnalytics.logEvent(bundle, "rate_submit")
                        // The tutorial screen reaches its interstitial here after the flow
                        // succeeds, or from the else branch below when the review-info request
                        // fails.
                        name.showInterAd()
                    }
                } else {
                    // Unable to launch the review flow
                    name.showInterAd()
                    dialog.dismiss()
                }
            }

        }

    }

}
