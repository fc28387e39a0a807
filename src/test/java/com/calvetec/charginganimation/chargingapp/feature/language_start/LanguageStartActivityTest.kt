/*
 * Drives the first-run language screen reached from a fresh launch. Its Next button starts
 * disabled, and picking the French row enables it. Tapping Next must then store "fr" as the
 * language, set is_chosen_lang in share_preference_app, start the tutorial and finish the screen.
 * The screen is reached through StartFlow, so the test relies on the launch route ending on
 * LanguageStartActivity.
 */
package com.calvetec.charginganimation.chargingapp.feature.language_start

import android.content.Context
import app.binding.ActivityLanguageStartBinding
import com.calvetec.charginganimation.chargingapp.App
import com.calvetec.charginganimation.chargingapp.StartFlow
import com.calvetec.charginganimation.chargingapp.feature.tutorial.TutorialScreenActivity
import app.util.locale.LanguageHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LanguageStartActivityTest {
    @Test
    fun choosingALanguageAndNextSavesItAndOpensTheTutorial() {
        // The cast fails the test at once if the launch route ends on any other screen.
        val screen = StartFlow.launchAndFollow() as LanguageStartActivity
        val binding = screen.binding as ActivityLanguageStartBinding
        assertFalse(binding.imageView.isEnabled)

        // Only a row the RecyclerView has already laid out has a view holder, so the double bang
        // fails the test if the French row was never bound.
        StartFlow.tap(binding.recyclerView.findViewHolderForAdapterPosition(StartFlow.FRENCH_ROW)!!.itemView)
        assertTrue(binding.imageView.isEnabled)
        StartFlow.tap(binding.imageView)

        // LanguageHelper reads back the language the screen stored, not the value the row showed.
        assertEquals("fr", LanguageHelper.getLanguage(screen))
        val prefs = screen.getSharedPreferences("share_preference_app", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("is_chosen_lang", false))
        // nextStarted gives the next intent the app asked to start; its component must name the
        // tutorial activity.
        assertEquals(TutorialScreenActivity::class.java.name, StartFlow.nextStarted()!!.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
