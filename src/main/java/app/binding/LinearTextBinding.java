package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding with a LinearLayout root and one TextView; getRoot returns rootLayout.
 */
public final class LinearTextBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView textView;

    public LinearTextBinding(LinearLayout rootLayout, TextView textView) { this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
