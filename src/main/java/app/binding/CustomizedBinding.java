/*
 * Binds the customised-animations page, finding the list, the empty-state view and the included
 * empty-state layout once at construction with unchecked findViewById.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvetec.charginganimation.chargingapp.R;

/**
 * Binding of fragment_customized: the list of animations and the empty state (layout_no_data)
 * shown instead when the list is empty.
 */
public final class CustomizedBinding implements ViewBinding {
    public final View rootView;
    public final RecyclerView rcvDownloaded;
    public final View llNoData;
    public final NoDataBinding layoutNoData;

    private CustomizedBinding(View rootView) {
        this.rootView = rootView;
        rcvDownloaded = rootView.findViewById(R.id.rcv_downloaded);
        llNoData = rootView.findViewById(R.id.ll_no_data);
        // The include is bound through NoDataBinding, which gives typed access to the views inside
        // layout_no_data; llNoData is a separate view found by its own id.
        layoutNoData = NoDataBinding.bind(rootView.findViewById(R.id.layout_no_data));
    }

    public static CustomizedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomizedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view if asked, so bind always receives the
        // page's own root.
        View root = inflater.inflate(R.layout.fragment_customized, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CustomizedBinding bind(View root) {
        return new CustomizedBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
