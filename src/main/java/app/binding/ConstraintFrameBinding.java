package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a ConstraintLayout root holding one FrameLayout; getRoot returns rootLayout.
 */
public final class ConstraintFrameBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final FrameLayout frameLayout;

    public ConstraintFrameBinding(ConstraintLayout rootLayout, FrameLayout frameLayout) { this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
