/*
 * Runs after the app-open ad flow finishes, moving from the splash screen to language selection.
 */
package splash.callbacks;

import android.content.Intent;

import com.welvora.library.ads.callback.AppOpenCallback;
import com.calvetec.charginganimation.chargingapp.feature.language_start.LanguageStartActivity;
import com.calvetec.charginganimation.chargingapp.feature.splash.SplashActivity;

public final class SplashAppOpenCallback extends AppOpenCallback {
    public final SplashActivity activity;

    public SplashAppOpenCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onNextAction() {
        super.onNextAction();
        SplashActivity splashActivity = this.activity;
        Intent intent = new Intent(splashActivity, LanguageStartActivity.class);
        splashActivity.startActivity(intent);
        // finishAffinity closes the splash and every activity below it in the task, so back cannot
        // return to the splash.
        splashActivity.finishAffinity();
    }
}
