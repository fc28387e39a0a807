/*
 * Binds the first-run language screen's layout to typed fields. Lookups use plain findViewById
 * with no check, so a view absent from the layout leaves its field null instead of failing at bind
 * time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvetec.charginganimation.chargingapp.R;

/**
 * Binding of activity_language_start (the first-run language screen): the native-ad frame, the
 * Next image and the language list.
 */
public final class ActivityLanguageStartBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final RecyclerView recyclerView;

    /**
     * Public, so the fields can also be supplied directly, without inflating or looking anything
     * up.
     */
    public ActivityLanguageStartBinding(LinearLayout rootLayout, FrameLayout frameLayout, ImageView imageView, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    public static ActivityLanguageStartBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, the usual choice for an activity's
        // content view.
        return inflate(inflater, null, false);
    }

    public static ActivityLanguageStartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_language_start, parent, attachToParent));
    }

    public static ActivityLanguageStartBinding bind(View root) {
        // The root itself must be a LinearLayout or the cast throws. Casting a null lookup result
        // simply passes null through.
        return new ActivityLanguageStartBinding((LinearLayout) root, (FrameLayout) root.findViewById(R.id.fr_ads),
                (ImageView) root.findViewById(R.id.iv_next), (RecyclerView) root.findViewById(R.id.rcv_language));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
