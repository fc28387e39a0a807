/*
 * Inflates activity_privacy and looks up its views by id once, at construction. bind wraps a view
 * that already exists, while the inflate overloads create the view first.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.calvetec.charginganimation.chargingapp.R;

/**
 * Binding of activity_privacy: the back arrow and the web view showing the bundled policy.
 */
public final class ActivityPrivacyBinding implements ViewBinding {
    public final View rootView;
    public final ImageView ivBack;
    public final WebView viewPolicy;

    private ActivityPrivacyBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        viewPolicy = rootView.findViewById(R.id.view_policy);
    }

    public static ActivityPrivacyBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    public static ActivityPrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to supply layout parameters, with attach set to false. When
        // attachToParent is true the root is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_privacy, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityPrivacyBinding bind(View root) {
        return new ActivityPrivacyBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
