/*
 * Holds the views of the permission screen: the storage and overlay switches, the Continue view
 * and the frame that takes the native ad. Screens get an instance from inflate or bind, then reach
 * the views through the public fields. Both inflate forms end in bind, so every instance is built
 * by one set of lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.calvetec.charginganimation.chargingapp.R;

/**
 * Binding of activity_permission: the storage/media and overlay switches, Continue and the
 * native-ad frame.
 */
public final class PermissionBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final FrameLayout frAds;
    public final ImageView switchStorage;
    public final ImageView switchOverlay;
    public final View tvContinue;

    public PermissionBinding(LinearLayout rootLayout, FrameLayout frAds, ImageView switchStorage, ImageView switchOverlay, View tvContinue) {
        this.rootLayout = rootLayout;
        this.frAds = frAds;
        this.switchStorage = switchStorage;
        this.switchOverlay = switchOverlay;
        this.tvContinue = tvContinue;
    }

    public static PermissionBinding inflate(LayoutInflater inflater) {
        // A screen's own layout: no parent, so nothing is attached and no parent layout params
        // apply.
        return inflate(inflater, null, false);
    }

    public static PermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Here inflate attaches the view itself when attachToParent is true. bind then casts
        // whatever root comes back to LinearLayout.
        return bind(inflater.inflate(R.layout.activity_permission, parent, attachToParent));
    }

    public static PermissionBinding bind(View root) {
        // The root must be a LinearLayout or the cast throws ClassCastException. A view id missing
        // from the tree leaves its field null rather than failing here.
        return new PermissionBinding((LinearLayout) root, (FrameLayout) root.findViewById(R.id.fr_ads),
                (ImageView) root.findViewById(R.id.switch_storage), (ImageView) root.findViewById(R.id.switch_overlay),
                root.findViewById(R.id.tv_continue));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
