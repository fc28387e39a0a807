package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardOrLayoutBinding implements ViewBinding {
    // Selects the root view type: 0 for a MaterialCardView, otherwise a ConstraintLayout.
    public final int mode;
    public final ViewGroup container;
    public final View view;

    /**
     * The view is only stored; getRoot always returns the container.
     */
    public CardOrLayoutBinding(int mode, View view, ViewGroup container) {
        this.mode = mode;
        this.container = container;
        this.view = view;
    }

    /**
     * The cast throws ClassCastException if the container does not match the type mode selects.
     */
    @Override
    public final View getRoot() {
        switch (mode) {
            case 0:
                return (MaterialCardView) container;
            default:
                return (ConstraintLayout) container;
        }
    }
}
