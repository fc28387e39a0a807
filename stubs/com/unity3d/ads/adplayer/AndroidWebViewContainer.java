// Stand-in for the Unity Ads web-view container (com.unity3d.ads, not served): takes no touches.
package com.unity3d.ads.adplayer;

import android.view.MotionEvent;
import android.view.View;

public class AndroidWebViewContainer {
    public static boolean onTouch(AndroidWebViewContainer container, View view, MotionEvent event) {
        return false;
    }
}
