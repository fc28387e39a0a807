/*
 * Once remote config has been fetched, copies the ad settings into Admob and then either starts a
 * forced update check or lets the splash continue.
 */
package splash.callbacks;

import com.welvora.library.Utils.RemoteConfigHelper;
import com.welvora.library.ads.admob.Admob;
import com.welvora.library.ads.splash_ads.AsyncSplash;
import com.welvora.library.update_app.UpdateApplicationManager;
import com.calvetec.charginganimation.chargingapp.feature.splash.SplashActivity;

public final class SplashFetchListener implements RemoteConfigHelper.IOnFetchDone {
    public final SplashActivity activity;

    public SplashFetchListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onFetchDone() {
        SplashActivity splashActivity = this.activity;
        Admob.getInstance()
                .setShowAllAds(RemoteConfigHelper.getInstance().get_config(splashActivity, RemoteConfigHelper.show_all_ads));
        Admob instance = Admob.getInstance();
        long interval = RemoteConfigHelper.getInstance()
                .get_config_long(splashActivity, RemoteConfigHelper.interval_between_interstitial);
        // Config intervals are multiplied by 1000 before being handed to Admob
        long multiplier = 1000;
        // For example, a configured interval of 30 becomes 30000.
        instance.setTimeInterval(interval * multiplier);
        // The interval from start gets the same factor of 1000.
        Admob.getInstance()
                .setTimeIntervalFromStart(RemoteConfigHelper.getInstance()
                .get_config_long(splashActivity, RemoteConfigHelper.interval_interstitial_from_start) * multiplier);
        // When the flag is on, the splash does not continue here. It waits on the update check,
        // whose dialog texts are passed below.
        if (RemoteConfigHelper.getInstance().get_config(splashActivity, "force_update_version")) {
            AsyncSplash.Companion.getInstance().setUseAppUpdateManager(true);
            UpdateApplicationManager.getInstance().checkVersionPlayStore(splashActivity, true, false, "New Update Available!", "Upgrade now for a smoother experience, bug fixes for better performance. ⚡", "Update Now", "No");
        } else {
            // Without a forced update, the update manager is disabled and the splash flow resumes
            // at once.
            AsyncSplash.Companion.getInstance().setUseAppUpdateManager(false);
            splashActivity.continueFlow();
        }
    }
}
