// Stand-in for the ad library's TechManager (com.welvora.library), which sorts "tech" installs from organic
// ones: every install here counts as organic.
package com.welvora.library.organic;

import android.content.Context;

public class TechManager {
    private static TechManager instance;

    public static synchronized TechManager getInstance() {
        if (instance == null) instance = new TechManager();
        return instance;
    }

    public boolean isTech(Context context) {
        return false;
    }
}
