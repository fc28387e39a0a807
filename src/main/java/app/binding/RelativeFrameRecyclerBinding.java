/*
 * Inflates the language screen detached from any parent and wraps its root with four children
 * looked up by id; getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RelativeFrameRecyclerBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final FrameLayout frameLayout;
    public final View view;
    public final ImageView imageView;
    public final RecyclerView recyclerView;

    public RelativeFrameRecyclerBinding(RelativeLayout rootLayout, FrameLayout frameLayout, View view, ImageView imageView, RecyclerView recyclerView) { this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.view = view;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    // Binding of activity_language: banner frame, done button (view), back arrow and the list.
    public static RelativeFrameRecyclerBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent, the inflater ignores the root's layout_ attributes and returns the
        // root unattached.
        return bind(inflater.inflate(com.calvetec.charginganimation.chargingapp.R.layout.activity_language, null, false));
    }

    public static RelativeFrameRecyclerBinding bind(View root) {
        // findViewById is generic here, so each result takes the type of its constructor
        // parameter: fr_ads as FrameLayout, iv_done as a plain View, iv_back as ImageView and
        // rcv_language as RecyclerView. A view of the wrong type throws ClassCastException at this
        // call, and a missing id passes null with no check.
        return new RelativeFrameRecyclerBinding((RelativeLayout) root,
                root.findViewById(com.calvetec.charginganimation.chargingapp.R.id.fr_ads),
                root.findViewById(com.calvetec.charginganimation.chargingapp.R.id.iv_done),
                root.findViewById(com.calvetec.charginganimation.chargingapp.R.id.iv_back),
                root.findViewById(com.calvetec.charginganimation.chargingapp.R.id.rcv_language));
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
