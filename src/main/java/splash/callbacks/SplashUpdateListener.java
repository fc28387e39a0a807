/*
 * Resumes the splash flow after an update check when no update is needed or a step fails. A
 * successful update only shows a toast.
 */
package splash.callbacks;

import android.widget.Toast;

import com.welvora.library.update_app.UpdateApplicationManager;
import com.calvetec.charginganimation.chargingapp.feature.splash.SplashActivity;

public final class SplashUpdateListener implements UpdateApplicationManager.IonUpdateApplication {
    public final SplashActivity activity;

    public SplashUpdateListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onMustNotUpdateApplication() {
        SplashActivity splashActivity = this.activity;
        splashActivity.continueFlow();
    }

    @Override
    public final void onUpdateApplicationFail() {
        SplashActivity splashActivity = this.activity;
        // The flow resumes first, and then a short toast reports the failure.
        splashActivity.continueFlow();
        Toast.makeText(splashActivity, "Update application fail", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onUpdateApplicationSuccess() {
        // There is no continueFlow here, so the splash stays put after a successful update.
        Toast.makeText(this.activity, "Update application success", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void requestUpdateFail() {
        this.activity.continueFlow();
    }
}
