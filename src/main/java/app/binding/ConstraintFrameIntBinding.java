/*
 * Holds an already-built ConstraintLayout root and one FrameLayout under two names, and returns
 * the root from getRoot; it inflates nothing itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintFrameIntBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final FrameLayout frameLayout;
    /** The ad container of a full-screen ad page: the same view as frameLayout. */
    public final FrameLayout frAds;

    /**
     * The int argument is accepted but not stored anywhere.
     */
    public ConstraintFrameIntBinding(ConstraintLayout rootLayout, FrameLayout frameLayout, int i) { this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.frAds = frameLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
