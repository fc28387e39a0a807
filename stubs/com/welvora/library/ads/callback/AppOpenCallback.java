// Stand-in for the ad library's AppOpenCallback (com.welvora.library): what runs after an app-open ad step.
package com.welvora.library.ads.callback;

public class AppOpenCallback {
    public void onNextAction() {
    }
}
