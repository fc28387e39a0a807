/*
 * Wraps the no-data layout in two shapes, chosen by constructor and recorded in mode, and bind
 * builds the ConstraintLayout shape from an inflated root. bind demands five children, looks them
 * up one at a time and stops at the first absent one, reporting its resource name in a
 * NullPointerException. getRoot casts container back by mode, so a binding from bind always
 * returns a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvetec.charginganimation.chargingapp.R;
import com.calvetec.charginganimation.chargingapp.utils.MovableText;

public final class NoDataBinding implements ViewBinding {
    // 0 for a RelativeLayout root, 1 for a ConstraintLayout root.
    public final int mode;
    public final ViewGroup container;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView descView;
    public final View view;
    /** Mode 0's second ImageView (the tutorial page's radial image): the same view as view. */
    public ImageView imgRadial;

    public NoDataBinding(RelativeLayout container, ImageView imageView, ImageView view, TextView titleView, TextView descView) { mode = 0;
        this.container = container;
        this.imageView = imageView;
        this.view = view;
        this.titleView = titleView;
        this.imgRadial = view;
        this.descView = descView;
    }

    /**
     * Mode 1 leaves imgRadial null, since only the mode-0 constructor sets it.
     */
    public NoDataBinding(ConstraintLayout container, ImageView imageView, TextView titleView, TextView descView, TextView view) { mode = 1;
        this.container = container;
        this.imageView = imageView;
        this.titleView = titleView;
        this.descView = descView;
        this.view = view;
    }

    public static NoDataBinding bind(View root) {
        // id always holds the id being looked up, so when a lookup returns null and break start
        // leaves the block, the message names that view; for example, with iv_no_data found and
        // tv_desc absent, id is R.id.tv_desc when the throw is reached.
        int id = R.id.iv_no_data;
        start: {
            ImageView imageView = (ImageView) app.util.view.ViewFinder.findChildViewById(R.id.iv_no_data, root);
            if (imageView == null) {
                break start;
            }
            id = R.id.tv_desc;
            MovableText textView = (MovableText) app.util.view.ViewFinder.findChildViewById(R.id.tv_desc, root);
            if (textView == null) {
                break start;
            }
            id = R.id.tv_find_animation;
            TextView findAnimation = (TextView) app.util.view.ViewFinder.findChildViewById(R.id.tv_find_animation, root);
            if (findAnimation == null) {
                break start;
            }
            id = R.id.tv_let_find;
            TextView letFind = (TextView) app.util.view.ViewFinder.findChildViewById(R.id.tv_let_find, root);
            if (letFind == null) {
                break start;
            }
            id = R.id.tv_no_data;
            TextView noData = (TextView) app.util.view.ViewFinder.findChildViewById(R.id.tv_no_data, root);
            if (noData == null) {
                break start;
            }
            // Only iv_no_data, tv_find_animation, tv_let_find and tv_no_data reach the
            // constructor, as imageView, titleView, descView and view; tv_desc must still be
            // present for bind to succeed.
            return new NoDataBinding((ConstraintLayout) root, imageView, findAnimation, letFind, noData);
        }
        String message = "Missing required view with ID: ";
        // getResourceName gives the full package:type/name form of the id.
        message = message.concat(root.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    // Callers name tv_find_animation by its id; it is kept as titleView.
    public TextView getTvFindAnimation() {
        return titleView;
    }

    @Override
    public final View getRoot() {
        switch (mode) {
            case 0:
                return (RelativeLayout) container;
            default:
                return (ConstraintLayout) container;
        }
    }
}
