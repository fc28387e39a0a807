/*
 * Exercises MainActivity's bottom tabs in two ways. One clicks a nav item and lets the main looper
 * run; the other calls a fresh PageChangeCallback directly for page 3. Each tab has an icon, a
 * selected label and a plain label. Exactly one tab shows its selected icon, gradient label and
 * selected text, while the others show the unselected icon and their plain text.
 */
package com.calvetec.charginganimation.chargingapp.feature.main

import android.os.Looper
import android.view.View
import app.binding.MainBinding
import app.pager.PageChangeCallback
import com.calvetec.charginganimation.chargingapp.App
import com.calvetec.charginganimation.chargingapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import style.GradientAngle
import java.time.Duration

/** MainActivity's tabs: the nav items switch the pager's page and the page callback styles the tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MainActivityTest {
    /**
     * JUnit makes a new instance of the class for every test method, so each test gets its own
     * activity taken through the whole setup.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val binding = activity.binding as MainBinding

    @Test
    fun navItemSwitchesPageAndTabStyle() {
        // Running up to one second of fake time first lets work queued during setup finish, so the
        // click is the last thing to change the tabs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.layoutGallery.performClick()
        // This runs whatever the click queued before the page and labels are checked.
        shadowOf(Looper.getMainLooper()).idle()

        // Gallery is page index 2 of the pager.
        assertEquals(2, binding.vpgMain.currentItem)
        assertEquals(View.VISIBLE, binding.tvGallerySelected.visibility)
        assertEquals(View.GONE, binding.tvGallery.visibility)
        assertEquals(View.GONE, binding.tvHomeSelected.visibility)
        assertEquals(View.VISIBLE, binding.tvHome.visibility)
    }

    @Test
    fun pageCallbackGivesSelectedAndUnselectedStyles() {
        // This callback is made here, apart from any the activity registers, and is passed 3 and
        // told page 3 was selected, which is the settings tab.
        PageChangeCallback(activity, 3).onPageSelected(3)

        // createdFromResId tells which drawable resource the icon was set from.
        assertEquals(R.drawable.ic_tab_setting_selected, shadowOf(binding.icSetting.drawable).createdFromResId)
        assertEquals(GradientAngle.TOP_TO_BOTTOM, binding.tvSettingSelected.angle)
        assertEquals(View.VISIBLE, binding.tvSettingSelected.visibility)
        assertEquals(View.GONE, binding.tvSetting.visibility)
        // Each triple is the icon, the selected label and the plain label of a tab that is not
        // selected.
        for ((icon, label, plain) in listOf(
            Triple(binding.icHome, binding.tvHomeSelected, binding.tvHome),
            Triple(binding.icAlarm, binding.tvAlarmSelected, binding.tvAlarm),
            Triple(binding.icGallery, binding.tvGallerySelected, binding.tvGallery),
        )) {
            assertEquals(R.drawable.ic_tab_unselected, shadowOf(icon.drawable).createdFromResId)
            assertEquals(GradientAngle.NO_GRADIENT, label.angle)
            assertEquals(View.GONE, label.visibility)
            assertEquals(View.VISIBLE, plain.visibility)
        }
    }
}
