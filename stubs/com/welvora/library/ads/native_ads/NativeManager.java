// Stand-in for the ad library's NativeManager (com.welvora.library): no native ad loads, so its container is
// emptied and hidden.
package com.welvora.library.ads.native_ads;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public class NativeManager {
    public NativeManager(Activity activity, LifecycleOwner lifecycleOwner, NativeBuilder builder, String name) {
        builder.adContainer.removeAllViews();
        builder.adContainer.setVisibility(View.GONE);
    }

    public void setIntervalReloadNative(long millis) {
    }
}
