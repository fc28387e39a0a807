/*
 * Created enabled (the true passed to OnBackPressedCallback), so every back press on the activity
 * reaches handleOnBackPressed instead of the default finish.
 */
package com.calvetec.charginganimation.chargingapp.feature.no_internet

import androidx.activity.OnBackPressedCallback

/**
 * Back on the no-internet screen: the screen stays (it closes itself when the network returns),
 * and the app goes to the background.
 */
class NoInternetBackCallback(val activity: NoInternetActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.moveTaskToBack(true)
    }
}
