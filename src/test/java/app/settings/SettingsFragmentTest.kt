/*
 * Drives the Settings tab of MainActivity: the animation switch against PlugService, the rating
 * dialog at low and high stars, the language picker and the privacy page. Before each test,
 * openSettingsTab opens Main, taps the settings tab and keeps the SettingsFragment, which every
 * test reads. Every click goes through tap, so debounced handlers accept it. hasText and clickable
 * search a row's view tree, which lets the language test find French by its label rather than by a
 * fixed position.
 */
package app.settings

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.dialog.RatingDialog
import app.settings.MainTabs.page
import app.settings.MainTabs.settle
import app.settings.MainTabs.tap
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.feature.language.LanguageActivity
import com.calvetec.charginganimation.chargingapp.feature.main.MainActivity
import com.calvetec.charginganimation.chargingapp.feature.privacy.PrivacyActivity
import com.calvetec.charginganimation.chargingapp.service.PlugService
import app.util.locale.LanguageHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** The Settings tab as MainActivity shows it. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    /**
     * A getter, so each read returns the application of the test that is running.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity
    private lateinit var settings: SettingsFragment

    @Before
    fun openSettingsTab() {
        main = MainTabs.open()
        tap(main.binding.layoutSetting)
        settings = main.page()
    }

    /**
     * Reads "rated" from the "data" preferences file, giving false when it was never written.
     */
    private fun rated() = app.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("rated", false)

    /**
     * Opens the dialog from the Settings row, sets the stars directly on its rating bar and
     * submits; it returns the dialog so a test can check isShowing.
     */
    private fun rate(stars: Float): RatingDialog {
        tap(settings.binding.layoutRate)
        // The cast fails the test if the latest dialog is not a RatingDialog.
        val dialog = ShadowDialog.getLatestDialog() as RatingDialog
        dialog.ratingBar.rating = stars
        tap(dialog.findViewById(R.id.tv_submit))
        return dialog
    }

    @Test
    fun animationSwitchStartsThenStopsPlugService() {
        // Overlay permission is granted so the switch goes on to start the service instead of
        // stopping at the permission check.
        ShadowSettings.setCanDrawOverlays(true)
        // Drops services recorded during setup, so nextStartedService returns the one the switch
        // starts.
        shadowOf(main.application).clearStartedServices()

        tap(settings.binding.switchEnableAnimation)
        assertEquals(PlugService::class.java.name, shadowOf(main.application).nextStartedService.component!!.className)

        tap(settings.binding.switchEnableAnimation)
        assertEquals(PlugService::class.java.name, shadowOf(main.application).nextStoppedService.component!!.className)
    }

    @Test
    fun lowRatingThanksMarksRatedAndHidesTheRow() {
        val dialog = rate(2f)
        // At two stars the app shows its thanks toast and also marks the app as rated.
        assertEquals(app.getString(R.string.thanks_for_your_rate), ShadowToast.getTextOfLatestToast())
        assertTrue(rated())
        assertFalse(dialog.isShowing)
        assertEquals(View.GONE, settings.binding.layoutRate.visibility)
    }

    @Test
    fun highRatingGoesThroughTheReviewFlowAndMarksRated() {
        val dialog = rate(5f)
        // At five stars no toast is shown, yet rated is still stored and the row still hides.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertTrue(rated())
        assertFalse(dialog.isShowing)
        assertEquals(View.GONE, settings.binding.layoutRate.visibility)
    }

    @Test
    fun choosingALanguageRelaunchesMainInIt() {
        tap(settings.binding.layoutLanguage)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, intent.component!!.className)
        val language = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        settle()

        val list = language.findViewById<RecyclerView>(R.id.rcv_language)
        // Searches only the attached children of the list; first throws if French is not among
        // them.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.hasText("French") }
        // The click listener may sit on a child of the row, so the first view with a listener is
        // tapped.
        tap(row.clickable()!!)
        tap(language.findViewById(R.id.iv_done))

        // The choice is stored through LanguageHelper before Main is relaunched.
        assertEquals("fr", LanguageHelper.getLanguage(app))
        assertTrue(language.isFinishing)
        val next = shadowOf(language).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // create alone is enough for the relaunched activity's resources to carry the chosen
        // locale.
        val relaunched = Robolectric.buildActivity(MainActivity::class.java, next).create().get()
        assertEquals("fr", relaunched.resources.configuration.locales[0].language)
    }

    @Test
    fun privacyPolicyLoadsTheBundledPage() {
        tap(settings.binding.layoutPrivacyPolicy)
        val intent = shadowOf(main).nextStartedActivity
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java, intent).setup().get()

        // The shadow WebView records the last URL loaded, here the bundled asset page.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(privacy.binding.viewPolicy).lastLoadedUrl)
        // Also checks that the asset exists in the build and has the expected heading.
        assertTrue(privacy.assets.open("privacy_policy.html").reader().readText().contains("<h1>Privacy Policy</h1>"))
        tap(privacy.binding.ivBack)
        assertTrue(privacy.isFinishing)
    }

    /**
     * Depth-first: true if this view is a TextView with exactly this text, or if any descendant
     * is.
     */
    private fun View.hasText(text: String): Boolean =
        (this is TextView && this.text.toString() == text) ||
            (this is android.view.ViewGroup && (0 until childCount).any { getChildAt(it).hasText(text) })

    /**
     * Returns this view if it has a click listener, else the first descendant with one in child
     * order, or null if none has.
     */
    private fun View.clickable(): View? = if (hasOnClickListeners()) this
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).clickable() } }
}
