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

    /** The picture of a gallery item (mode 0); the stored view. */
    public final android.widget.ImageView getImage() {
        return (android.widget.ImageView) view;
    }

    /**
     * Inflates item_anim_gallery (one animation of a gallery list) into a mode-0 binding.
     */
    public static CardOrLayoutBinding inflate(android.view.LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.calvetec.charginganimation.chargingapp.R.layout.item_anim_gallery, parent, false);
        if (attachToParent) parent.addView(root);
        return new CardOrLayoutBinding(0, root.findViewById(com.calvetec.charginganimation.chargingapp.R.id.img_anim_gallery), (ViewGroup) root);
    }
}
