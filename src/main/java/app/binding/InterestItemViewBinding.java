/*
 * Gives two row layouts one binding type. A reader must know which layout built the instance,
 * because the fields belonging to the other layout are never set. Neither path checks its views,
 * and both require a FrameLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calvetec.charginganimation.chargingapp.R;

/**
 * One name for two row layouts. item_interest (InterestAdapter builds it with the constructor):
 * imgInterest, layoutName, layoutParent, tvInterest. item_anim (LanguageAnimAdapter mode 1 uses
 * bind): gif, progressBar, ivDownload, ivReward. The other shape's fields are null.
 */
public final class InterestItemViewBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final ImageView imgInterest;
    public final RelativeLayout layoutName;
    public final RelativeLayout layoutParent;
    public final TextView tvInterest;
    public final ImageView gif;
    public final ProgressBar progressBar;
    public final ImageView ivDownload;
    public final ImageView ivReward;

    public InterestItemViewBinding(FrameLayout rootLayout, ImageView imgInterest, RelativeLayout layoutName,
                                   RelativeLayout layoutParent, TextView tvInterest) {
        // Delegates to the private constructor with the four item_anim fields set to null.
        this(rootLayout, imgInterest, layoutName, layoutParent, tvInterest, null, null, null, null);
    }

    /**
     * The single place every field is assigned, so both shapes end up with all nine fields set,
     * some of them to null.
     */
    private InterestItemViewBinding(FrameLayout rootLayout, ImageView imgInterest, RelativeLayout layoutName,
                                    RelativeLayout layoutParent, TextView tvInterest, ImageView gif,
                                    ProgressBar progressBar, ImageView ivDownload, ImageView ivReward) {
        this.rootLayout = rootLayout;
        this.imgInterest = imgInterest;
        this.layoutName = layoutName;
        this.layoutParent = layoutParent;
        this.tvInterest = tvInterest;
        this.gif = gif;
        this.progressBar = progressBar;
        this.ivDownload = ivDownload;
        this.ivReward = ivReward;
    }

    /** Binds an inflated item_anim row. */
    public static InterestItemViewBinding bind(View root) {
        // The root is cast to FrameLayout, which throws if item_anim's root is another type. The
        // interest fields get null, and the four anim views come from unchecked findViewById, so
        // an absent id also gives null.
        return new InterestItemViewBinding((FrameLayout) root, null, null, null, null,
                (ImageView) root.findViewById(R.id.img_gif), (ProgressBar) root.findViewById(R.id.progress_bar),
                (ImageView) root.findViewById(R.id.iv_download), (ImageView) root.findViewById(R.id.iv_reward));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
