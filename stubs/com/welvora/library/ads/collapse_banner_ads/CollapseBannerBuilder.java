// Stand-in for the ad library's CollapseBannerBuilder (com.welvora.library): which ad units a collapsible
// banner uses.
package com.welvora.library.ads.collapse_banner_ads;

import java.util.ArrayList;
import java.util.List;

public class CollapseBannerBuilder {
    private final List<String> listId = new ArrayList<>();

    public CollapseBannerBuilder setListId(List<String> ids) {
        listId.clear();
        listId.addAll(ids);
        return this;
    }
}
