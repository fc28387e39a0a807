/*
 * Binds the main screen, looking up every view once through find, which turns an absent id into an
 * immediate NullPointerException. find is package-private and also serves the dialog bindings in
 * this package. The pager is held twice under two names, both the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calvetec.charginganimation.chargingapp.R;
import com.calvetec.charginganimation.chargingapp.custom.GradientTextView;

/** Binding of activity_main: the tab pager, the four nav items with their icon and labels, the info icon. */
public final class MainBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView title;
    public final ImageView icInfo;
    public final ViewPager2 vpgMain;
    /** The same pager as vpgMain, under the name NavItemClickListener reads. */
    public final ViewPager2 viewPager;
    public final FrameLayout collapsibleBannerContainerView;
    /**
     * Each tab (Home, Alarm, Gallery and Setting) has a row layout, an icon, a GradientTextView
     * label and a plain TextView label, declared in that order across these four lines.
     */
    public final LinearLayout layoutHome, layoutAlarm, layoutGallery, layoutSetting;
    public final ImageView icHome, icAlarm, icGallery, icSetting;
    public final GradientTextView tvHomeSelected, tvAlarmSelected, tvGallerySelected, tvSettingSelected;
    public final TextView tvHome, tvAlarm, tvGallery, tvSetting;

    private MainBinding(View root) {
        rootView = (ConstraintLayout) root;
        title = find(root, R.id.title);
        icInfo = find(root, R.id.ic_info);
        vpgMain = find(root, R.id.vpg_main);
        // An alias, not a second lookup; both fields refer to the one pager.
        viewPager = vpgMain;
        collapsibleBannerContainerView = find(root, R.id.collapsible_banner_container_view);
        layoutHome = find(root, R.id.layout_home);
        layoutAlarm = find(root, R.id.layout_alarm);
        layoutGallery = find(root, R.id.layout_gallery);
        layoutSetting = find(root, R.id.layout_setting);
        icHome = find(root, R.id.ic_home);
        icAlarm = find(root, R.id.ic_alarm);
        icGallery = find(root, R.id.ic_gallery);
        icSetting = find(root, R.id.ic_setting);
        tvHomeSelected = find(root, R.id.tv_home_selected);
        tvAlarmSelected = find(root, R.id.tv_alarm_selected);
        tvGallerySelected = find(root, R.id.tv_gallery_selected);
        tvSettingSelected = find(root, R.id.tv_setting_selected);
        tvHome = find(root, R.id.tv_home);
        tvAlarm = find(root, R.id.tv_alarm);
        tvGallery = find(root, R.id.tv_gallery);
        tvSetting = find(root, R.id.tv_setting);
    }

    /**
     * T is inferred from the field receiving the result, so a view of another type fails with
     * ClassCastException at that assignment. getResourceName gives the full name; for example, an
     * absent R.id.ic_info is reported as the package name followed by ":id/ic_info".
     */
    static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // Always inflated without a parent; unlike the other bindings, there is no overload that
        // takes one.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static MainBinding bind(View root) {
        return new MainBinding(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
