/*
 * Binds the success screen's layout, finding its two views once with findViewById; an absent id
 * leaves that field null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calvetec.charginganimation.chargingapp.R;

/**
 * Binding of activity_success: the explore-more button and the banner container.
 */
public final class ActivitySuccessBinding implements ViewBinding {
    public final View root;
    public final TextView tvExploreMore;
    public final FrameLayout collapsibleBannerContainerView;

    private ActivitySuccessBinding(View root) {
        this.root = root;
        tvExploreMore = root.findViewById(R.id.tv_explore_more);
        collapsibleBannerContainerView = root.findViewById(R.id.collapsible_banner_container_view);
    }

    public static ActivitySuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then adding the view keeps root as the layout's own view, since
        // LayoutInflater.inflate returns the parent instead when it attaches. attachToParent true
        // needs a non-null parent, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_success, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivitySuccessBinding bind(View root) {
        return new ActivitySuccessBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
