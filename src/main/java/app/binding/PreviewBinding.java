/*
 * Holds the views of the preview screen: the GIF or picture, the lock-screen clock, date and pin
 * text, the ad frames and the download, apply and wallpaper controls. The private constructor does
 * every lookup, so inflate and bind differ only in where the root comes from. Screens read the
 * public fields once the binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calvetec.charginganimation.chargingapp.R;

/**
 * Binding of activity_preview: the GIF or picture, the lock-screen clock and battery pin, and the
 * download / apply / set-wallpaper controls.
 */
public final class PreviewBinding implements ViewBinding {
    public final View root;
    public final TextView tvHour;
    public final TextView tvDate;
    public final TextView tvPin;
    public final FrameLayout frAds;
    public final FrameLayout collapsibleBannerContainerView;
    public final ImageView icBack;
    public final ImageView icPreviewFull;
    public final ImageView gifPreview;
    public final View layoutDownload;
    public final View layoutApplyAndSetWall;
    public final View layoutPin;
    public final View layoutSetWallpaper;
    public final TextView tvApplyAnim;

    /**
     * Each field is looked up once. findViewById gives null for an id the inflated tree lacks, so
     * a different layout would leave those fields null instead of failing.
     */
    private PreviewBinding(View root) {
        this.root = root;
        tvHour = root.findViewById(R.id.tv_hour);
        tvDate = root.findViewById(R.id.tv_date);
        tvPin = root.findViewById(R.id.tv_pin);
        frAds = root.findViewById(R.id.fr_ads);
        collapsibleBannerContainerView = root.findViewById(R.id.collapsible_banner_container_view);
        icBack = root.findViewById(R.id.ic_back);
        icPreviewFull = root.findViewById(R.id.ic_preview_full);
        gifPreview = root.findViewById(R.id.gif_preview);
        layoutDownload = root.findViewById(R.id.layout_download);
        layoutApplyAndSetWall = root.findViewById(R.id.layout_apply_and_set_wall);
        layoutPin = root.findViewById(R.id.layout_pin);
        layoutSetWallpaper = root.findViewById(R.id.layout_set_wallpaper);
        tvApplyAnim = root.findViewById(R.id.tv_apply_anim);
    }

    public static PreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes inflate return the layout's own root and not the
        // parent, which is what bind and getRoot need. The view is then added to the parent by
        // hand when asked.
        View root = inflater.inflate(R.layout.activity_preview, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * No cast is made here, so any View can serve as root, unlike the casting bind of the other
     * bindings.
     */
    public static PreviewBinding bind(View root) {
        return new PreviewBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
