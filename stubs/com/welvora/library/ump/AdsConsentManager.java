// Stand-in for the ad library's AdsConsentManager (com.welvora.library, over Google UMP): consent is given, and
// a consent request answers so at once.
package com.welvora.library.ump;

import android.app.Activity;
import android.content.Context;

public class AdsConsentManager {
    public interface UMPResultListener {
        void onCheckUMPSuccess(boolean canRequestAds);
    }

    public AdsConsentManager(Activity activity) {
    }

    public void requestUMP(UMPResultListener listener) {
        listener.onCheckUMPSuccess(true);
    }

    public static boolean getConsentResult(Context context) {
        return true;
    }
}
