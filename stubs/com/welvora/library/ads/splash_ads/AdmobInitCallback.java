// Stand-in for the ad library's AdmobInitCallback (com.welvora.library), told when Admob.initAdmob is done.
package com.welvora.library.ads.splash_ads;

import android.util.Log;

public class AdmobInitCallback {
    public void initAdmobCompleted() {
        Log.d("Admob", "initAdmobCompleted");
    }
}
