/*
 * Binds the interest screen: inflate inflates activity_interest, with no parent in the
 * one-argument form, and bind wraps the root with three children found by id: iv_continue as the
 * image, fr_ads as the frame and rcv_interest as the list. getRoot returns that root.
 */
package app.binding;

import android.view.View;
import com.calvetec.charginganimation.chargingapp.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRecyclerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final FrameLayout frameLayout;
    public final RecyclerView recyclerView;

    public ConstraintRecyclerBinding(ConstraintLayout rootLayout, ImageView imageView, FrameLayout frameLayout, RecyclerView recyclerView) {        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /** Inflates activity_interest (the interest screen). */
    public static ConstraintRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConstraintRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_interest, parent, attachToParent);
        return bind(root);
    }

    public static ConstraintRecyclerBinding bind(View root) {
        // Each lookup uses plain findViewById, so a missing id stores null in its field instead of
        // failing; only a wrong view type throws, as a ClassCastException at its cast.
        return new ConstraintRecyclerBinding((ConstraintLayout) root, (ImageView) root.findViewById(R.id.iv_continue),
                (FrameLayout) root.findViewById(R.id.fr_ads), (RecyclerView) root.findViewById(R.id.rcv_interest));
    }
}
