// Stand-in for the ad library's RewardCallback (com.welvora.library), the listener of RewardManager.showReward.
package com.welvora.library.ads.callback;

public interface RewardCallback {
    void onUserEarnedReward();

    void onRewardedAdClosed();

    void onRewardedAdFailedToShow(int code);
}
