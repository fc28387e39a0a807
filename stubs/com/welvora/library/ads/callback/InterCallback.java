// Stand-in for the ad library's InterCallback (com.welvora.library): what runs after an interstitial step.
package com.welvora.library.ads.callback;

public class InterCallback {
    public void onNextAction() {
    }
}
