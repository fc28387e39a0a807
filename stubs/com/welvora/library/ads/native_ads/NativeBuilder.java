// Stand-in for the ad library's NativeBuilder (com.welvora.library): the container, layouts and ad units of a
// native ad.
package com.welvora.library.ads.native_ads;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class NativeBuilder {
    final FrameLayout adContainer;
    private final List<String> listIdAd = new ArrayList<>();

    public NativeBuilder(Context context, FrameLayout adContainer, int layoutShimmer, int layoutNative,
                         int layoutNativeMeta) {
        this.adContainer = adContainer;
    }

    public void setListIdAd(List<String> ids) {
        listIdAd.clear();
        listIdAd.addAll(ids);
    }
}
