// Stand-in for the ad library's AppOpenManager (com.welvora.library): keeps which activities allow the
// app-open ad on resume; no app-open ad is ever shown.
package com.welvora.library.ads.app_open_ads;

import android.app.Activity;

import com.welvora.library.ads.callback.AppOpenCallback;

import java.util.HashSet;
import java.util.Set;

public class AppOpenManager {
    private static AppOpenManager instance;
    private final Set<Class<?>> disabledActivities = new HashSet<>();

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) instance = new AppOpenManager();
        return instance;
    }

    public void enableAppResumeWithActivity(Class<?> activityClass) {
        disabledActivities.remove(activityClass);
    }

    public void disableAppResumeWithActivity(Class<?> activityClass) {
        disabledActivities.add(activityClass);
    }

    /** The splash app-open ad: none is shown, so this hands on at once. */
    public void showAppOpenSplash(Activity activity, String key, AppOpenCallback callback) {
        callback.onNextAction();
    }
}
