/*
 * Wraps one of two layout shapes, chosen by which constructor runs, and getRoot casts the stored
 * container back to the matching layout type according to mode.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvetec.charginganimation.chargingapp.utils.MovableText;

public final class LinearLayoutBinding implements ViewBinding {
    // 0 for a LinearLayout root, 1 for a RelativeLayout root.
    public final int mode;
    public final ViewGroup container;
    public final View view;
    public final TextView textView;

    /**
     * Mode 0 takes a LinearLayout root, with the RecyclerView stored as view.
     */
    public LinearLayoutBinding(LinearLayout container, RecyclerView view, TextView textView) { mode = 0;
        this.container = container;
        this.view = view;
        this.textView = textView;
    }

    /**
     * Mode 1 takes its arguments in a different order: the TextView comes second and the
     * MovableText, stored as view, comes last.
     */
    public LinearLayoutBinding(RelativeLayout container, TextView textView, MovableText view) { mode = 1;
        this.container = container;
        this.textView = textView;
        this.view = view;
    }

    @Override
    public final View getRoot() {
        switch (mode) {
            case 0:
                return (LinearLayout) container;
            default:
                return (RelativeLayout) container;
        }
    }
}
