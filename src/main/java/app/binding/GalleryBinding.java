/*
 * Binds the gallery page, holding the ad frame, both tab rows, their selection indicators and the
 * pager, all found by findViewById. None of the lookups is checked, so an absent id yields a null
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.calvetec.charginganimation.chargingapp.R;

/**
 * Binding of fragment_gallery: the native-ad frame, the two tab rows with their indicators and the
 * pager holding the downloaded and customised pages.
 */
public final class GalleryBinding implements ViewBinding {
    public final View rootView;
    public final FrameLayout frAds;
    public final View layoutDownload;
    public final View layoutCustom;
    public final View tabDownloadSelected;
    public final View tabCustomSelected;
    public final ViewPager2 vpgGallery;

    private GalleryBinding(View rootView) {
        this.rootView = rootView;
        frAds = rootView.findViewById(R.id.fr_ads);
        layoutDownload = rootView.findViewById(R.id.layout_download);
        layoutCustom = rootView.findViewById(R.id.layout_custom);
        tabDownloadSelected = rootView.findViewById(R.id.tab_download_selected);
        tabCustomSelected = rootView.findViewById(R.id.tab_custom_selected);
        // The binding only holds the pager; nothing here connects tab taps to page changes.
        vpgGallery = rootView.findViewById(R.id.vpg_gallery);
    }

    public static GalleryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added afterwards, so bind receives the page root rather than the
        // parent that LayoutInflater returns when attaching.
        View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static GalleryBinding bind(View root) {
        // bind does no casting, so any root view is accepted.
        return new GalleryBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
