package androidx.fragment.app

import androidx.activity.OnBackPressedCallback
import com.calvetec.charginganimation.chargingapp.feature.no_internet.NoInternetActivity

/**
 * Back on the no-internet screen: the screen stays (it closes itself when the network returns),
 * and the app goes to the background.
 */
class q0_2(val activity: NoInternetActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.moveTaskToBack(true)
    }
}
