/*
 * Wraps the permission dialog's inflated layout and looks up its views once at construction
 * through MainBinding.find, so every later access reads a stored field. If any view is absent,
 * construction fails with a NullPointerException naming that id. If the root is not a
 * LinearLayout, it fails with a ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calvetec.charginganimation.chargingapp.R;

/** Binding of dialog_activate_permission: step 1 (permissions), step 2, the final "Got it" screen. */
public final class ActivatePermissionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final ImageView ivActivatePer;
    public final TextView tvDesc1;
    public final LinearLayout layoutDescStep2;
    public final TextView tvDesc3;
    public final LinearLayout layoutStep;
    public final LinearLayout layoutStep1;
    public final LinearLayout layoutStep2;
    public final ImageView ivCounter1;
    public final ImageView ivCounter2;
    public final TextView tvStep2;
    public final TextView tvGotIt;
    public final FrameLayout frAds;

    /**
     * If several ids are absent, only the first in this order is named, since find throws at once.
     */
    private ActivatePermissionBinding(View root) {
        rootView = (LinearLayout) root;
        title = MainBinding.find(root, R.id.title);
        ivActivatePer = MainBinding.find(root, R.id.iv_activate_per);
        tvDesc1 = MainBinding.find(root, R.id.tv_desc1);
        layoutDescStep2 = MainBinding.find(root, R.id.layout_desc_step2);
        tvDesc3 = MainBinding.find(root, R.id.tv_desc3);
        layoutStep = MainBinding.find(root, R.id.layout_step);
        layoutStep1 = MainBinding.find(root, R.id.layout_step1);
        layoutStep2 = MainBinding.find(root, R.id.layout_step2);
        ivCounter1 = MainBinding.find(root, R.id.iv_counter1);
        ivCounter2 = MainBinding.find(root, R.id.iv_counter2);
        tvStep2 = MainBinding.find(root, R.id.tv_step2);
        tvGotIt = MainBinding.find(root, R.id.tv_got_it);
        frAds = MainBinding.find(root, R.id.fr_ads);
    }

    /**
     * Unlike the bindings that add the view themselves, this passes attach to the inflater
     * unchanged.
     */
    public static ActivatePermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return bind(inflater.inflate(R.layout.dialog_activate_permission, parent, attach));
    }

    public static ActivatePermissionBinding bind(View root) {
        return new ActivatePermissionBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
