// Stand-in for the ad library's BannerManager (com.welvora.library): no banner loads, so its container is
// hidden, as the library does when no ad comes.
package com.welvora.library.ads.banner_ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

public class BannerManager {
    public BannerManager(Activity activity, FrameLayout adContainer, LifecycleOwner lifecycleOwner,
                         BannerBuilder builder, String name) {
        adContainer.removeAllViews();
        adContainer.setVisibility(View.GONE);
    }

    public void setAlwaysReloadOnResume(boolean reload) {
    }
}
