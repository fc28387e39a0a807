// Stand-in for the ad library's AdsApplication (com.welvora.library): the app's base Application, which is its
// own ActivityLifecycleCallbacks. No ad, Adjust or Facebook SDK is set up here.
package com.welvora.library.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public abstract class AdsApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public abstract String getAppTokenAdjust();

    public abstract String getFacebookID();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
