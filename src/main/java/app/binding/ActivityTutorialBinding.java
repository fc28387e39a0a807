/*
 * Binds the tutorial screen's layout once, passes three of its views to the superclass constructor
 * and keeps the rest as fields of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.calvetec.charginganimation.chargingapp.R;

/**
 * Binding of activity_tutorial (TutorialScreenActivity). The same screen is read as
 * TutorialScreenBinding (ScreenCallback) and as TutorialBinding (TutorialPageListener), its
 * superclasses: viewPager2 is viewPager there, and relayAds is the box around frAds.
 */
public final class ActivityTutorialBinding extends TutorialScreenBinding {
    public final ViewPager2 viewPager2;
    public final FrameLayout frAds;
    public final TextView tvNext;
    public final LinearLayout linearDots;

    public ActivityTutorialBinding(LinearLayout rootLayout, ViewPager2 viewPager2, FrameLayout frAds, View relayAds,
                                   TextView tvNext, LinearLayout linearDots) {
        // The superclass gets the same pager object stored in viewPager2 below, not a second
        // lookup; relayAds is kept only there.
        super(rootLayout, viewPager2, relayAds);
        this.viewPager2 = viewPager2;
        this.frAds = frAds;
        this.tvNext = tvNext;
        this.linearDots = linearDots;
    }

    public static ActivityTutorialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTutorialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_tutorial, parent, attachToParent));
    }

    public static ActivityTutorialBinding bind(View root) {
        // Lookups are unchecked, so an absent id gives a null field. relay_ads stays an uncast
        // View because only the superclass stores it.
        return new ActivityTutorialBinding((LinearLayout) root, (ViewPager2) root.findViewById(R.id.view_pager2),
                (FrameLayout) root.findViewById(R.id.fr_ads), root.findViewById(R.id.relay_ads),
                (TextView) root.findViewById(R.id.tv_next), (LinearLayout) root.findViewById(R.id.linear_dots));
    }
}
