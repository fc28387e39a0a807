/*
 * Robolectric tests of the Alarm tab in MainActivity. Turning alarm switches on or off saves a
 * preference and starts or stops BatteryService, and picking a ringtone stores its URI and shows
 * its title. Before each test, openAlarmTab grants permissions, opens the tab and empties the
 * recorded service starts and stops, so assertions see only what the test's own taps cause. The
 * Ringtones provider stands in for the media store and supplies two internal ringtones to the
 * picker.
 */
package app.alarm

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.settings.MainTabs
import app.settings.MainTabs.page
import app.settings.MainTabs.settle
import app.settings.MainTabs.tap
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.feature.main.MainActivity
import com.calvetec.charginganimation.chargingapp.feature.ringtone.RingtoneActivity
import com.calvetec.charginganimation.chargingapp.service.BatteryService
import app.util.PreferenceHelper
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer

/** The Alarm tab as MainActivity opens it. */
@RunWith(RobolectricTestRunner::class)
class AlarmTabTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceHelper(app)
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var alarm: AlarmFragment

    /** The media store's ringtones, as RingtoneManager reads them. */
    class Ringtones : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, sel: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply {
                // Only URIs containing "internal" get rows, so an external query returns an empty
                // cursor. The two rows are Beep and Chime.
                if ("internal" in uri.toString()) listOf("Beep", "Chime").forEachIndexed { i, name ->
                    addRow(projection!!.map { col ->
                        when {
                            // Ids are the list index plus one, so Chime gets 2. Every other
                            // non-title column holds the base media URI, which together with the
                            // id gives ".../media/2".
                            col == "_id" -> i + 1
                            col.startsWith("title") -> name
                            else -> "content://media/internal/audio/media"
                        }
                    })
                }
            }
        /**
         * Writes change nothing and return null or 0.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, sel: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, sel: String?, args: Array<String>?) = 0
    }

    @Before
    fun openAlarmTab() {
        // Granted up front so MainActivity's permission checks pass during setup.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)
        // setup() drives the activity through create, start, post-create, resume and visible.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        tap(main.get().binding.layoutAlarm)
        alarm = main.get().page()
        // Setup may already have started or stopped services, so both queues are drained.
        // nextStoppedService removes one entry per call and returns null once the queue is empty.
        shadowOf(app).clearStartedServices()
        while (shadowOf(app).nextStoppedService != null) Unit
    }

    @Test
    fun switchingAnAlarmOnSavesItAndStartsTheService() {
        // The first tap turns the low-battery alarm on.
        tap(alarm.binding.switchLowBattery)
        assertTrue(prefs.getBoolean("enable_low_battery"))
        // Turning an alarm on records a start of BatteryService.
        assertEquals(BatteryService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // With the full-battery alarm off, coming back to the tab keeps the service running.
        main.pause().resume()
        settle()
        // Null means the resume recorded no stop.
        assertNull(shadowOf(app).nextStoppedService)
    }

    @Test
    fun onlyTheLastAlarmOffStopsTheService() {
        // These two taps turn the full-battery and high-temperature alarms on.
        tap(alarm.binding.switchFullBattery)
        tap(alarm.binding.switchHighTemp)
        assertTrue(prefs.getBoolean("enable_high_temperature"))

        // Turning full battery off while high temperature is still on must not stop the service.
        tap(alarm.binding.switchFullBattery)
        assertFalse(prefs.getBoolean("enable_alarm_full_battery"))
        assertNull(shadowOf(app).nextStoppedService)

        // Low battery is turned on and off again; there is still no stop, because high temperature
        // is on.
        tap(alarm.binding.switchLowBattery)
        tap(alarm.binding.switchLowBattery)
        assertFalse(prefs.getBoolean("enable_low_battery"))
        assertNull(shadowOf(app).nextStoppedService)

        // Turning off the last alarm that is on is the only step that records a stop.
        tap(alarm.binding.switchHighTemp)
        assertEquals(BatteryService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun pickingARingtoneSavesItAndTheTabShowsItsName() {
        // Registers the fake under the "media" authority, where RingtoneManager queries for
        // ringtones.
        Robolectric.setupContentProvider(Ringtones::class.java, "media")
        // Every media file the picker might play reports a 30000 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }
        tap(alarm.binding.layoutRingtone)
        // Tapping the ringtone row only records an intent, so the test builds RingtoneActivity
        // from that intent itself.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(RingtoneActivity::class.java.name, started.component!!.className)
        val picker = Robolectric.buildActivity(RingtoneActivity::class.java, started).setup()
        settle()
        val list = picker.get().findViewById<RecyclerView>(R.id.rcv_ringtone)
        // The second visible row; the saved URI asserted below ends in its id, 2.
        tap(list.getChildAt(1))
        tap(picker.get().findViewById(R.id.ic_done))
        assertTrue(picker.get().isFinishing)
        assertEquals("content://media/internal/audio/media/2", prefs.getString("uri_ringtone"))

        // After the main activity resumes, the tab shows the title of the picked ringtone.
        main.pause().resume()
        settle()
        assertEquals("Chime", alarm.binding.tvRingtoneName.text.toString())
    }
}
