// Stand-in for the ad library's Admob (com.welvora.library): no ad SDK. A placement is on only when remote
// config says so (RemoteConfigHelper, empty unless a test fills it); native ads never load.
package com.welvora.library.ads.admob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.welvora.library.Utils.RemoteConfigHelper;
import com.welvora.library.ads.callback.NativeCallback;
import com.welvora.library.ads.splash_ads.AdmobInitCallback;

import java.util.List;

public class Admob {
    private static final String TAG = "Admob";
    private static Admob instance;
    private boolean showAllAds = true;
    private long timeInterval;
    private long timeIntervalFromStart;

    public static synchronized Admob getInstance() {
        if (instance == null) instance = new Admob();
        return instance;
    }

    /** Whether the placement `key` may show: its remote-config flag. */
    public boolean checkCondition(Context context, String key) {
        return RemoteConfigHelper.getInstance().get_config(context, key);
    }

    public void setTokenEventAdjust(String token) {
        Log.d(TAG, "setTokenEventAdjust");
    }

    public void setShowAllAds(boolean showAllAds) {
        this.showAllAds = showAllAds;
        Log.d(TAG, "setShowAllAds " + showAllAds);
    }

    public void setTimeInterval(long millis) {
        timeInterval = millis;
    }

    public void setTimeIntervalFromStart(long millis) {
        timeIntervalFromStart = millis;
    }

    /** No SDK to start: the callback hears at once that Admob is ready. */
    public void initAdmob(Activity activity, AdmobInitCallback callback) {
        Log.d(TAG, "initAdmob");
        if (callback != null) callback.initAdmobCompleted();
    }

    /** No native ad is loaded: the callback hears at once that loading failed. */
    public void loadNativeAds(Context context, List<String> ids, NativeCallback callback, String name) {
        Log.d(TAG, "loadNativeAds " + name + ": no ad");
        if (callback != null) callback.onAdFailedToLoad();
    }
}
