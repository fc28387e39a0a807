package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a ConstraintLayout holding an image, a frame and a recycler; getRoot
 * returns that root.
 */
public final class ConstraintRecyclerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final FrameLayout frameLayout;
    public final RecyclerView recyclerView;

    /**
     * References are stored as given, with no null checks.
     */
    public ConstraintRecyclerBinding(ConstraintLayout rootLayout, ImageView imageView, FrameLayout frameLayout, RecyclerView recyclerView) {        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
