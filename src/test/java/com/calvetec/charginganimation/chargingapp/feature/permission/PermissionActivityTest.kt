/*
 * Starts on the permission screen reached through StartFlow.toPermission. It checks that tapping
 * Continue writes is_permission_continue to share_preference_app and then starts MainActivity.
 */
package com.calvetec.charginganimation.chargingapp.feature.permission

import android.content.Context
import com.calvetec.charginganimation.chargingapp.App
import com.calvetec.charginganimation.chargingapp.StartFlow
import com.calvetec.charginganimation.chargingapp.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PermissionActivityTest {
    @Test
    fun continueLeavesPermission() {
        val permission = StartFlow.toPermission()

        StartFlow.tap(permission.binding.tvContinue)

        val prefs = permission.getSharedPreferences("share_preference_app", Context.MODE_PRIVATE)
        // With false as the default, the check fails if the flag was never written.
        assertTrue(prefs.getBoolean("is_permission_continue", false))
        // The next started intent must name MainActivity as its component.
        assertEquals(MainActivity::class.java.name, StartFlow.nextStarted()!!.component!!.className)
    }
}
