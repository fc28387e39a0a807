/*
 * Opens Info from Main's info icon and checks the battery level it shows. Info is built from the
 * intent Main started, then settled. A battery broadcast with level 42 of scale 100 is sent, and
 * after another settle the level view must match info_battery_level formatted with 42.
 */
package com.calvetec.charginganimation.chargingapp.feature.info.ui

import android.content.Intent
import android.os.BatteryManager
import android.widget.TextView
import app.settings.MainTabs
import app.settings.MainTabs.settle
import app.settings.MainTabs.tap
import com.calvetec.charginganimation.chargingapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Main's info icon opens Info, whose battery page shows what the battery broadcast reports. */
@RunWith(RobolectricTestRunner::class)
class InfoActivityTest {

    @Test
    fun batteryPageShowsTheLevelItIsSent() {
        val main = MainTabs.open()
        tap(main.binding.icInfo)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(InfoActivity::class.java.name, intent.component!!.className)
        // Built from the recorded intent, so Info receives exactly what Main passed.
        val info = Robolectric.buildActivity(InfoActivity::class.java, intent).setup().get()
        settle()

        // Sent from Info itself to reach the receiver it registered during setup; the settle that
        // follows lets the update run.
        info.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"))
        settle()
        // Level 42 of scale 100 gives 42 whether the page shows the raw level or a percentage.
        assertEquals(info.getString(R.string.info_battery_level, 42),
            info.findViewById<TextView>(R.id.tv_battery_level).text.toString())
    }
}
