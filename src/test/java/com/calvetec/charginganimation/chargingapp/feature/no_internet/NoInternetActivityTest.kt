/*
 * Checks that losing connectivity sends the user to NoInternetActivity, and that the screen leaves
 * again once Wi-Fi returns. network() sets the active network on Robolectric's ConnectivityManager
 * and then sends CONNECTIVITY_ACTION itself, so the app's receivers see the change before
 * StartFlow settles. Try Again must open the Wi-Fi settings panel.
 */
package com.calvetec.charginganimation.chargingapp.feature.no_internet

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import com.calvetec.charginganimation.chargingapp.App
import com.calvetec.charginganimation.chargingapp.StartFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class NoInternetActivityTest {
    private fun network(connected: Boolean) {
        val manager = StartFlow.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A connected Wi-Fi NetworkInfo means online, and null means there is no active network at
        // all.
        shadowOf(manager).setActiveNetworkInfo(
            if (connected) ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            ) else null
        )
        StartFlow.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        StartFlow.settle()
    }

    @Test
    fun losingTheNetworkOpensNoInternet() {
        StartFlow.launchAndFollow()

        network(false)
        // The activity the app asked for is built from that very intent, and the cast fails unless
        // it is NoInternetActivity.
        val screen = StartFlow.start(StartFlow.nextStarted()!!) as NoInternetActivity

        StartFlow.tap(screen.binding.tvTryAgain)
        // Try Again starts the system Wi-Fi panel by its action, not by a component.
        assertEquals(Settings.Panel.ACTION_WIFI, StartFlow.nextStarted()!!.action)

        network(true)
        // Bringing the network back makes the open screen finish.
        assertTrue(screen.isFinishing)
    }
}
