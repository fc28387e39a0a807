/*
 * Holds a MaterialCardView root, returned by getRoot, and one FrameLayout stored under two names,
 * frameLayout and frAds; the constructor takes views already inflated elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class MaterialCardFrameBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final FrameLayout frameLayout;
    /** frameLayout under the name HomeNativeAdFragment uses. */
    public final FrameLayout frAds;

    public MaterialCardFrameBinding(MaterialCardView cardView, FrameLayout frameLayout) {
        this.cardView = cardView;
        this.frameLayout = frameLayout;
        this.frAds = frameLayout;
    }

    @Override
    public final View getRoot() {
        return cardView;
    }
}
