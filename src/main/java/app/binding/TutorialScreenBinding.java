/*
 * Adds only a constructor to TutorialBinding and forwards the root layout, the pager and the ad
 * view to it unchanged. That lets code written against this type receive the same three views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The tutorial screen's binding as ScreenCallback kind 7 names it (pager as viewPager). The
 * binding the screen inflates is its subclass ActivityTutorialBinding.
 */
public class TutorialScreenBinding extends com.calvetec.charginganimation.chargingapp.app.binding.TutorialBinding {
    public TutorialScreenBinding(LinearLayout rootLayout, ViewPager2 viewPager, View relayAds) {
        super(rootLayout, viewPager, relayAds);
    }
}
