/*
 * Application class that routes a fresh process through SplashActivity. onCreate sets
 * showSplashOnLaunch, gives LaunchCounter its preferences file, sets an ad revenue token and
 * observes the process lifecycle. onActivityCreated then uses up the flag on the first activity
 * created.
 */
package com.calvetec.charginganimation.chargingapp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import com.welvora.library.ads.admob.Admob
import com.welvora.library.application.AdsApplication
import com.calvetec.charginganimation.chargingapp.feature.splash.SplashActivity
import app.util.counter.LaunchCounter
import lifecycle.foreground.AppForegroundObserver

class App : AdsApplication() {
    private var showSplashOnLaunch = false
    override fun getAppTokenAdjust(): String {
        return getString(R.string.adjust_key)
    }

    override fun getFacebookID(): String {
        return ""
    }

    /**
     * The first non-splash activity created after onCreate starts SplashActivity and finishes
     * every activity in its task. The flag stays true until SplashActivity itself is created and
     * takes the else branch.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        if (showSplashOnLaunch && activity.javaClass.name != SplashActivity::class.java.name) {
            val intent = Intent(activity, SplashActivity::class.java)
            activity.startActivity(intent)
            activity.finishAffinity()
        } else {
            showSplashOnLaunch = false
        }
    }

    override fun onCreate() {
        super.onCreate()
        LaunchCounter.preferences = getSharedPreferences("DATA_APP", MODE_PRIVATE)

        Admob.getInstance().setTokenEventAdjust(getString(R.string.adjust_key_revenue))

        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundObserver)
        showSplashOnLaunch = true // Show splash on first launch
    }

    /**
     * Property initializers run during construction, so this is already non-null when onCreate
     * adds it as an observer.
     */
    private val foregroundObserver = AppForegroundObserver()

    companion object {
        var splashEnabled = true
    }
}
