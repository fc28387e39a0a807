/*
 * Holds tutorial views handed in by subclasses. getRoot returns the root LinearLayout, and
 * relayAds is typed as a plain View so any container fits.
 */
package com.calvetec.charginganimation.chargingapp.app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The tutorial screen's binding as TutorialPageListener names it: the pager and the box that holds
 * the bottom native ad. Subclassed by app.binding.TutorialScreenBinding and ActivityTutorialBinding.
 */
public class TutorialBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ViewPager2 viewPager;
    public final View relayAds;

    /**
     * Takes views that are already found and does no inflating or lookup itself.
     */
    public TutorialBinding(LinearLayout rootLayout, ViewPager2 viewPager, View relayAds) {
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
        this.relayAds = relayAds;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
