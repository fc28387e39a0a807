/*
 * Holds an already-built RelativeLayout root and its RecyclerView, and returns the root from
 * getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RelativeRecyclerBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;

    /**
     * The int argument is accepted but never stored.
     */
    public RelativeRecyclerBinding(RelativeLayout rootLayout, RecyclerView recyclerView, int i) { this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
