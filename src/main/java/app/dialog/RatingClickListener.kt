/*
 * Handles clicks on a rating dialog's buttons, reading the star value from holder.ratingBar and
 * reaching the host screen through holder.callback, which is cast to RatingDismissCallback. The
 * callback's mode picks the host: 0 means a SettingsFragment, any other value a
 * TutorialScreenActivity. On submit, ratings of 3 or less thank the user and mark the app rated
 * through ReviewHelper, while higher ratings start a review flow whose result goes to a
 * ReviewCompleteListener. Each path that leaves the dialog dismisses it, and the other button only
 * logs "rate_not_now" to Firebase Analytics.
 */
package app.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import app.settings.DelayedRateUpdater
import app.settings.RatingDismissCallback
import app.settings.ReviewCompleteListener
import app.settings.SettingsFragment
import rating.ReviewHelper
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.feature.tutorial.TutorialScreenActivity
import com.google.firebase.analytics.FirebaseAnalytics
import review.ReviewServiceClient
import review.ReviewManager

/**
 * holder supplies the rating bar, the two icons, the context and the callback; mode says which
 * button this listener is attached to.
 */
class RatingClickListener(
    val holder: RatingDialog,
    val mode: Int
) : View.OnClickListener {

    // Mode 0 handles the submit button, any other mode the "not now" button.
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // With no stars chosen, a prompt is shown and the method returns without
                // dismissing, so the dialog stays open for another try.
                if (holder.ratingBar.rating == 0f) {
                    Toast.makeText(
                        holder.context,
                        holder.context.resources.getString(R.string.Please_feedback),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                val ratingValue = holder.ratingBar.rating
                val dislikeIcon = holder.dislikeIcon
                val likeIcon = holder.likeIcon
                when {
                    // Worked example: 3.0 or 2.5 stars take this branch and request no review; 3.5
                    // or more take the review branch below.
                    ratingValue <= 3.0 -> {
                        dislikeIcon.visibility = View.GONE
                        likeIcon.visibility = View.GONE

                        val listener = holder.callback

                        // The cast assumes the callback is a RatingDismissCallback; any other type
                        // throws ClassCastException here.
                        val cb = listener as RatingDismissCallback

                        val mode = cb.mode
                        val ratingDialog = cb.dialog

                        when (mode) {
                            0 -> {
                                // The host is cast to the type implied by cb.mode, so a mode that
                                // does not match the real host type throws at this cast.
                                val activity = cb.host as SettingsFragment
                                val context = activity.requireContext()
                                // The duration 0 is Toast.LENGTH_SHORT.
                                Toast.makeText(context, activity.getString(R.string.thanks_for_your_rate), 0).show()
                                ReviewHelper.markRated(activity.requireContext())
                                // The settings update is posted 250 ms later on the main looper
                                // through DelayedRateUpdater with type 0, while the dismiss below
                                // runs at once.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    DelayedRateUpdater(activity, 0),
                                    250
                                )
                                ratingDialog.dismiss()
                            }

                            else -> {
                                val activity = cb.host as TutorialScreenActivity
                                val context = activity
                                Toast.makeText(context, activity.getString(R.string.thanks_for_your_rate), 0).show()
                                ReviewHelper.markRated(activity)
                                // Only the tutorial host calls showInterAd on this path, after the
                                // rating has been marked.
                                activity.showInterAd()
                                ratingDialog.dismiss()
                            }
                        }
                    }

                    else -> {
                        dislikeIcon.visibility = View.GONE
                        // The like icon is shown only for ratings above 3.
                        likeIcon.visibility = View.VISIBLE

                        val listener = holder.callback
                        val ratingValue = holder.ratingBar.rating

                        val cb = listener as RatingDismissCallback

                        val mode = cb.mode
                        val ratingDialog = cb.dialog

                        when (mode) {
                            0 -> {
                                Log.i("rating", "on")
                                val activity = cb.host as SettingsFragment
                                val context = activity.requireActivity()
                                // The application context is preferred for the review client,
                                // falling back to the activity itself when it is null.
                                var right = context.getApplicationContext()
                                val baseCallback = ratingDialog
                                if (right == null) {
                                    right = context
                                }
                                val ratingActivity = activity
                                val manager = ReviewManager(ReviewServiceClient(right))
                                val request = manager.requestReviewFlow()
                                // requestReviewFlow completes asynchronously;
                                // ReviewCompleteListener receives the manager, context, dialog,
                                // host and rating, and the dialog is dismissed right away without
                                // waiting for that result.
                                request.addOnCompleteListener(
                                    ReviewCompleteListener(manager, context, baseCallback, ratingActivity, ratingValue)
                                )
                                ratingDialog.dismiss()
                            }

                            else -> {
                                Log.i("rating", "on")
                                val activity = cb.host as TutorialScreenActivity
                                val context = activity
                                var right = context.getApplicationContext()
                                val baseCallback = ratingDialog
                                if (right == null) {
                                    right = context
                                }
                                val ratingActivity = activity
                                val manager = ReviewManager(ReviewServiceClient(right))
                                val request = manager.requestReviewFlow()
                                request.addOnCompleteListener(
                                    ReviewCompleteListener(manager, context, ratingActivity, baseCallback, ratingValue)
                                )
                                ratingDialog.dismiss()
                            }
                        }
                    }
                }
            }

            else -> {

                val listener = holder.callback

                val cb = listener as RatingDismissCallback

                val mode = cb.mode
                val ratingDialog = cb.dialog

                when (mode) {
                    0 -> {
                        // The dialog is dismissed first, and then "rate_not_now" is logged with an
                        // empty Bundle.
                        ratingDialog.dismiss()

                        val activity = cb.host as SettingsFragment

                        activity.requireContext().also { context ->
                            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                            val dynamicAction = Bundle()
                            firebaseAnalytics.logEvent(dynamicAction, "rate_not_now")
                        }
                    }

                    else -> {
                        cb.dialog.dismiss()
                        val activity = cb.host as TutorialScreenActivity

                        activity.also { context ->
                            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                            val meta = Bundle()
                            firebaseAnalytics.logEvent(meta, "rate_not_now")
                            var index = TutorialScreenActivity.defaultIndex
                            // Unlike the settings host, the tutorial host also calls showInterAd
                            // after logging the event.
                            activity.showInterAd()
                        }
                    }
                }
            }
        }
    }
}
