/*
 * Walks the tutorial from StartFlow.toTutorial. Next moves one page at a time, and only a press on
 * the last page leaves: it starts PermissionActivity and counter_rate ends at 1.
 */
package com.calvetec.charginganimation.chargingapp.feature.tutorial

import android.content.Context
import com.calvetec.charginganimation.chargingapp.App
import com.calvetec.charginganimation.chargingapp.StartFlow
import com.calvetec.charginganimation.chargingapp.feature.permission.PermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TutorialScreenActivityTest {
    @Test
    fun nextThroughThePagesLeavesTheTutorial() {
        val tutorial = StartFlow.toTutorial()
        // With N pages, N-1 presses reach the last one. For example, four pages take three presses
        // to reach index 3, and none of those presses starts an activity.
        val lastPage = tutorial.introPages.size - 1
        repeat(lastPage) { StartFlow.tap(tutorial.binding.tvNext) }
        assertEquals(lastPage, tutorial.binding.viewPager2.currentItem)
        assertNull(StartFlow.nextStarted())

        StartFlow.tap(tutorial.binding.tvNext)

        assertEquals(PermissionActivity::class.java.name, StartFlow.nextStarted()!!.component!!.className)
        val prefs = tutorial.getSharedPreferences("share_preference_app", Context.MODE_PRIVATE)
        // This reads 0 if counter_rate was never written, so 1 shows that leaving the tutorial
        // wrote it.
        assertEquals(1, prefs.getInt("counter_rate", 0))
    }
}
