// Stand-in for the ad library's RewardedCallback (com.welvora.library): the reward, then what runs after a
// rewarded ad step.
package com.welvora.library.ads.callback;

public class RewardedCallback {
    public void onUserEarnedReward() {
    }

    public void onNextAction() {
    }
}
