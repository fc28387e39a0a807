/*
 * Helpers that walk the app's first-run screens in Robolectric. launch clears remote config and
 * starts the launcher activity. start builds any activity from its intent and settles the main
 * looper. nextStarted reads and then clears the application's record of started activities, and
 * follow chains start and nextStarted. toTutorial, toPermission and toInterest each build on the
 * one before, so toInterest replays the whole path from launch. Because each step consumes the
 * started-activity record, a caller must not read it in between these steps.
 */
package com.calvetec.charginganimation.chargingapp

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import app.binding.ActivityLanguageStartBinding
import com.calvetec.charginganimation.chargingapp.feature.interest.InterestActivity
import com.calvetec.charginganimation.chargingapp.feature.language_start.LanguageStartActivity
import com.calvetec.charginganimation.chargingapp.feature.permission.PermissionActivity
import com.calvetec.charginganimation.chargingapp.feature.tutorial.TutorialScreenActivity
import com.welvora.library.Utils.RemoteConfigHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Drives the app as a user starts it: the manifest's launcher activity first, then each activity
 * the app starts in turn.
 */
object StartFlow {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Starts the launcher activity that PackageManager resolves from the packaged manifest. */
    fun launch(): Activity {
        // Cleared first, so values set by an earlier run, such as test_interest, do not change the
        // route.
        RemoteConfigHelper.getInstance().clear()
        // The !! throws if the package resolves no launcher activity.
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        return activity
    }

    /** Runs what the main thread has queued, timers included. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))

    /** The activity the app started last (the others are dropped), or null. */
    fun nextStarted(): Intent? {
        // Only the most recent start is returned; clearing afterwards drops any others, so the
        // next call sees only newer starts.
        val intent = shadowOf(app).nextStartedActivity
        shadowOf(app).clearNextStartedActivities()
        return intent
    }

    /** Follows started activities from [from] until the app starts no other. */
    fun follow(from: Activity): Activity {
        var current = from
        // At most ten hops; the return exits follow as soon as nothing new was started. For
        // example, a launcher that starts LanguageStartActivity, which starts nothing, returns
        // LanguageStartActivity.
        repeat(10) { current = start(nextStarted() ?: return current) }
        return current
    }

    /** Launches the app and follows it to the screen it settles on. */
    fun launchAndFollow(): Activity = follow(launch())

    /** The first-run path to the tutorial: French on the language screen, then Next. */
    fun toTutorial(): TutorialScreenActivity {
        val language = launchAndFollow() as LanguageStartActivity
        // The cast is needed because the activity exposes its binding under a more general type.
        val binding = language.binding as ActivityLanguageStartBinding
        // FRENCH_ROW is position 2; its view holder must already be bound or the !! throws.
        tap(binding.recyclerView.findViewHolderForAdapterPosition(FRENCH_ROW)!!.itemView)
        tap(binding.imageView)
        // The !! fails the path if the language screen started nothing after the tap.
        return start(nextStarted()!!) as TutorialScreenActivity
    }

    /** On from the tutorial: Next through every page. */
    fun toPermission(): PermissionActivity {
        val tutorial = toTutorial()
        // One tap per intro page, so the last tap leaves the tutorial.
        repeat(tutorial.introPages.size) { tap(tutorial.binding.tvNext) }
        return start(nextStarted()!!) as PermissionActivity
    }

    /** On from the permission screen with the remote "test_interest" switch on. */
    fun toInterest(): InterestActivity {
        val permission = toPermission()
        // Set after toPermission because launch clears remote config, and set before the tap so
        // Continue reads it.
        RemoteConfigHelper.getInstance().setValue("test_interest", true)
        tap(permission.binding.tvContinue)
        return start(nextStarted()!!) as InterestActivity
    }

    /** The row of French in the first-run language list (Hindi, Spanish, French, ...). */
    const val FRENCH_ROW = 2

    /** A user's tap, a moment after the last one (so debounced buttons take it). */
    fun tap(view: View) {
        // A second is well past the 300 ms debounce, so every tap counts as a new one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        settle()
    }
}
