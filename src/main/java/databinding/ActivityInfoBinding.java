/*
 * Binds activity_info's views by id into public fields once, at construction, and gives getRoot
 * the root view. Three entry points lead to the same private constructor: inflate without a
 * parent, inflate with a parent that may be attached to, and bind for a view already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.calvetec.charginganimation.chargingapp.R;

/**
 * Binding of activity_info: back arrow, the battery and device tabs, the pager and the banner frame.
 */
public final class ActivityInfoBinding implements ViewBinding {
    /**
     * The root that was inflated or passed to bind; getRoot returns it.
     */
    public final View rootView;
    /**
     * Typed as View, so only View methods are available on these without a cast.
     */
    public final View icBack;
    public final View layoutBattery;
    public final View layoutDevice;
    public final TextView tabBatterySelected;
    public final TextView tabDeviceSelected;
    public final ViewPager2 vpgInfo;
    public final FrameLayout collapsibleBannerContainerView;

    private ActivityInfoBinding(View rootView) {
        this.rootView = rootView;
        icBack = rootView.findViewById(R.id.ic_back);
        layoutBattery = rootView.findViewById(R.id.layout_battery);
        layoutDevice = rootView.findViewById(R.id.layout_device);
        tabBatterySelected = rootView.findViewById(R.id.tab_battery_selected);
        tabDeviceSelected = rootView.findViewById(R.id.tab_device_selected);
        vpgInfo = rootView.findViewById(R.id.vpg_info);
        collapsibleBannerContainerView = rootView.findViewById(R.id.collapsible_banner_container_view);
    }

    public static ActivityInfoBinding inflate(LayoutInflater inflater) {
        // Shortcut with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static ActivityInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToParent false, so parent only supplies layout params; the
        // view is added by addView below when asked.
        View root = inflater.inflate(R.layout.activity_info, parent, false);
        // attachToParent true with a null parent throws NullPointerException here.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityInfoBinding bind(View root) {
        return new ActivityInfoBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
