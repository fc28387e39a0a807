/*
 * Runs the app's first-launch path once as a smoke test. StartFlow starts the launcher activity
 * and follows each activity started after it, and the test prints the classes it meets. The server
 * runs for the whole path.
 */
package com.calvetec.charginganimation.chargingapp

import com.calvetec.charginganimation.chargingapp.feature.language_start.LanguageStartActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AnimServer

/**
 * The README's start command (`mvn -B -ntp test -Dtest=StartApp`): starts the app in Robolectric
 * from the manifest's launcher activity with the real App, follows the activities it starts and
 * prints the screen it reaches (LanguageStartActivity on a first launch), with the stand-in
 * animation server running.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartApp {
    @Test
    fun start() {
        val server = AnimServer.start()
        // finally stops the server even when the launch throws or the assertion fails.
        try {
            println("Application: " + StartFlow.app.javaClass.name)
            val launcher = StartFlow.launch()
            println("Launcher activity: " + launcher.javaClass.name)
            val reached = StartFlow.follow(launcher)
            println("Reached: " + reached.javaClass.name)
            assertEquals(LanguageStartActivity::class.java, reached.javaClass)
        } finally {
            server.stop()
        }
    }
}
