// Stand-in for the ad library's CollapseBannerManager (com.welvora.library): no collapsible banner loads, so
// its container is hidden.
package com.welvora.library.ads.collapse_banner_ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

public class CollapseBannerManager {
    public CollapseBannerManager(Activity activity, FrameLayout adContainer, LifecycleOwner lifecycleOwner,
                                 CollapseBannerBuilder builder, String name) {
        adContainer.removeAllViews();
        adContainer.setVisibility(View.GONE);
    }

    public void setIntervalReloadBanner(long millis) {
    }

    public void setAlwaysReloadOnResume(boolean reload) {
    }
}
