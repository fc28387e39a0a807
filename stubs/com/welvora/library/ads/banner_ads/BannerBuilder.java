// Stand-in for the ad library's BannerBuilder (com.welvora.library): which ad units a banner uses.
package com.welvora.library.ads.banner_ads;

import java.util.ArrayList;
import java.util.List;

public class BannerBuilder {
    private final List<String> listId = new ArrayList<>();

    /** Takes the ad units from the ad-unit list (AdmobApi). */
    public BannerBuilder isIdApi() {
        return this;
    }

    public BannerBuilder setListId(List<String> ids) {
        listId.clear();
        listId.addAll(ids);
        return this;
    }
}
