/*
 * Checks the interest screen reached through StartFlow.toInterest, which replays the whole
 * first-run path with test_interest on. binding.imageView, the Continue button, stays disabled
 * until a row is selected, and tapping the same row again deselects it. Continuing keeps the
 * selection, stores test_interest and starts MainActivity.
 */
package com.calvetec.charginganimation.chargingapp.feature.interest

import android.view.View
import app.binding.ConstraintRecyclerBinding
import com.calvetec.charginganimation.chargingapp.App
import com.calvetec.charginganimation.chargingapp.StartFlow
import com.calvetec.charginganimation.chargingapp.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class InterestActivityTest {
    /**
     * The !! throws if the position has no bound view holder.
     */
    private fun row(binding: ConstraintRecyclerBinding, position: Int): View =
        binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun continueStaysDisabledUntilAnInterestIsChosen() {
        val binding = StartFlow.toInterest().binding as ConstraintRecyclerBinding
        assertFalse(binding.imageView.isEnabled)

        StartFlow.tap(row(binding, 0))
        assertTrue(binding.imageView.isEnabled)
        // A second tap on the same row removes the selection, so the button turns off again.
        StartFlow.tap(row(binding, 0))
        assertFalse(binding.imageView.isEnabled)
    }

    @Test
    fun continueLeavesInterest() {
        val interest = StartFlow.toInterest()
        val binding = interest.binding as ConstraintRecyclerBinding
        StartFlow.tap(row(binding, 1))
        StartFlow.tap(binding.imageView)

        // Exactly one interest is recorded for the single row tapped.
        assertEquals(1, interest.selectedInterests.size)
        assertTrue(interest.prefHelper.getBoolean("test_interest"))
        // nextStarted reads the application's record, where the start of MainActivity appears.
        assertEquals(MainActivity::class.java.name, StartFlow.nextStarted()!!.component!!.className)
    }
}
