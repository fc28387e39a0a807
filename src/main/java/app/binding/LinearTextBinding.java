/*
 * Binds the no-internet screen: the one-argument inflate passes a null parent and false on, the
 * three-argument inflate inflates activity_no_internet, and bind casts the root to LinearLayout
 * and looks up tv_try_again, stored under both textView and tvTryAgain.
 */
package app.binding;

import android.view.View;
import com.calvetec.charginganimation.chargingapp.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView textView;
    /** The "try again" button of the no-internet screen: the same view as textView. */
    public final TextView tvTryAgain;

    public LinearTextBinding(LinearLayout rootLayout, TextView textView) { this.rootLayout = rootLayout;
        this.textView = textView;
        this.tvTryAgain = textView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /** Inflates activity_no_internet (the no-internet screen). */
    public static LinearTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinearTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_no_internet, parent, attachToParent);
        return bind(root);
    }

    public static LinearTextBinding bind(View root) {
        // No check follows the lookup: a missing tv_try_again leaves both text fields null, and a
        // root that is not a LinearLayout throws ClassCastException.
        return new LinearTextBinding((LinearLayout) root, (TextView) root.findViewById(R.id.tv_try_again));
    }
}
