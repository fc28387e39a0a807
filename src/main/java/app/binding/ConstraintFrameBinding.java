/*
 * Binds the splash screen layout: the one-argument inflate passes a null parent and false on to
 * the three-argument inflate, which inflates activity_splash and hands the root to bind. bind
 * casts that root to ConstraintLayout and looks up fr_ads as the FrameLayout, so getRoot returns
 * the inflated root itself.
 */
package app.binding;

import android.view.View;
import com.calvetec.charginganimation.chargingapp.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintFrameBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final FrameLayout frameLayout;
    /** The splash banner container: the same view as frameLayout. */
    public final FrameLayout frAds;

    public ConstraintFrameBinding(ConstraintLayout rootLayout, FrameLayout frameLayout) { this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.frAds = frameLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /** Inflates activity_splash (the splash screen). */
    public static ConstraintFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConstraintFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, attachToParent);
        return bind(root);
    }

    public static ConstraintFrameBinding bind(View root) {
        // A root that is not a ConstraintLayout throws ClassCastException here, while a missing
        // fr_ads leaves both frame fields null with no check.
        return new ConstraintFrameBinding((ConstraintLayout) root, (FrameLayout) root.findViewById(R.id.fr_ads));
    }
}
