// Stand-in for the ad library's InterManager (com.welvora.library): no interstitial is loaded or shown; each
// show hands on at once to the caller's next action.
package com.welvora.library.ads.inter_ads;

import android.app.Activity;

import com.welvora.library.ads.callback.InterCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InterManager {
    private InterManager() {
    }

    public static void loadInterAds(Activity activity, String adName, String adClass) {
    }

    public static void showInterAds(Activity activity, String adName, String adClass, InterCallback callback,
                                    boolean isShowDialog) {
        callback.onNextAction();
    }

    public static void showInterAds(Activity activity, String adName, String adClass, Function0<Unit> nextAction,
                                    boolean isShowDialog) {
        nextAction.invoke();
    }
}
