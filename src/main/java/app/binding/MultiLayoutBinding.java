/*
 * Wraps one of three row shapes, each built by its own constructor that records a mode, and maps
 * their children onto the shared fields secondView, thirdView and text. getRoot reads mode to cast
 * container back: modes 0 and 1 give a RelativeLayout, any other mode a CardView. inflate builds
 * only the mode-0 shape, from item_apply_setting.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calvetec.charginganimation.chargingapp.utils.MovableText;

public final class MultiLayoutBinding implements ViewBinding {
    // Records which constructor built this binding: 0 and 1 have a RelativeLayout root, 2 a CardView.
    public final int mode;
    public final ViewGroup container;
    public final View secondView;
    public final View thirdView;
    public final MovableText text;

    public MultiLayoutBinding(RelativeLayout container, ImageView secondView, RelativeLayout thirdView, MovableText text) { mode = 0;
        this.container = container;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.text = text;
    }

    /**
     * Mode 1 takes text before the image, and its thirdView is a MovableText rather than a
     * RelativeLayout.
     */
    public MultiLayoutBinding(RelativeLayout container, MovableText text, ImageView secondView, MovableText thirdView) { mode = 1;
        this.container = container;
        this.text = text;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    /**
     * Mode 2 stores the TextView in secondView, so secondView is an ImageView in modes 0 and 1 but
     * a TextView here; callers must check mode before casting it.
     */
    public MultiLayoutBinding(CardView container, CardView thirdView,  MovableText text, TextView textView) { mode = 2;
        this.container = container;
        this.thirdView = thirdView;
        this.text = text;
        this.secondView = textView;
    }

    @Override
    public final View getRoot() {
        ViewGroup container = this.container;
        switch (mode) {
            case 0: {
                RelativeLayout root;
                // Both branches of this inner switch apply the same RelativeLayout cast, so the
                // result depends only on the outer case.
                switch (mode) {
                    case 0:
                        root = (RelativeLayout) container;
                        break;
                    default:
                        root = (RelativeLayout) container;
                        break;
                }
                return root;
            }
            case 1: {
                RelativeLayout root;
                switch (mode) {
                    case 0:
                        root = (RelativeLayout) container;
                        break;
                    default:
                        root = (RelativeLayout) container;
                        break;
                }
                return root;
            }
            default:
                return (CardView) container;
        }
    }

    /**
     * Inflates item_apply_setting (one apply-setting option row) into a mode-0 binding.
     */
    public static MultiLayoutBinding inflate(android.view.LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView keeps the returned root as
        // the row itself; parent must be non-null when attachToParent is true, since addView is
        // called on it.
        View root = inflater.inflate(com.calvetec.charginganimation.chargingapp.R.layout.item_apply_setting, parent, false);
        if (attachToParent) parent.addView(root);
        return new MultiLayoutBinding((RelativeLayout) root,
                (ImageView) root.findViewById(com.calvetec.charginganimation.chargingapp.R.id.img_apply_item),
                (RelativeLayout) root.findViewById(com.calvetec.charginganimation.chargingapp.R.id.layout_apply_item),
                (MovableText) root.findViewById(com.calvetec.charginganimation.chargingapp.R.id.tv_apply_item));
    }
}
