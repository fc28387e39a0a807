package com.facebook.appevents

import android.content.Context
import com.calvetec.charginganimation.chargingapp.feature.no_internet.NoInternetActivity
import com.calvetec.charginganimation.chargingapp.feature.splash.SplashActivity
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocaleAndCountersTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun savedLanguageIsAppliedToANewScreen() {
        g_2.Z(app, "fr")
        val activity = Robolectric.buildActivity(NoInternetActivity::class.java).create().get()
        assertEquals("fr", activity.resources.configuration.locales[0].language)
    }

    @Test
    fun splashCountsEachLaunchPerName() {
        m_2.a = app.getSharedPreferences("DATA_APP", Context.MODE_PRIVATE)
        repeat(2) { Robolectric.buildActivity(SplashActivity::class.java).create() }
        assertEquals(2, m_2.d("splash_open"))
        assertEquals(0, m_2.d("never_counted"))
    }
}
