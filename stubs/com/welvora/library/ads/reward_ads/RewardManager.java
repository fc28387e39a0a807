// Stand-in for the ad library's RewardManager (com.welvora.library): no rewarded ad is shown; each show counts
// as watched at once (reward earned, then the ad's close or next action).
package com.welvora.library.ads.reward_ads;

import android.app.Activity;

import com.welvora.library.ads.callback.RewardCallback;
import com.welvora.library.ads.callback.RewardedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardManager {
    private RewardManager() {
    }

    public static void loadRewardAds(Activity activity, String adName, String adClass) {
    }

    public static void showRewardAds(Activity activity, String adName, String adClass, RewardedCallback callback,
                                     boolean isShowDialog) {
        callback.onUserEarnedReward();
        callback.onNextAction();
    }

    /** `first` and `second` are passed through by the caller and not used here. */
    public static void showRewardedAds(Activity activity, String adName, String adClass, int first, int second,
                                       Function0<Unit> onUserEarnedReward, Function0<Unit> onNextAction) {
        onUserEarnedReward.invoke();
        onNextAction.invoke();
    }

    public static void showReward(Activity activity, boolean isShowDialog, RewardCallback callback) {
        callback.onUserEarnedReward();
        callback.onRewardedAdClosed();
    }
}
