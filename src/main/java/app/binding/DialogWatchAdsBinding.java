/*
 * Binds the watch-ads dialog through MainBinding.find, so every field is non-null once
 * construction returns. An absent id throws a NullPointerException naming it, and a root that is
 * not a LinearLayout throws a ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calvetec.charginganimation.chargingapp.R;

/** Binding of dialog_watch_ads: the progress panel (rlWatch) and the all-unlocked panel (rlDone). */
public final class DialogWatchAdsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RelativeLayout rlWatch;
    public final RelativeLayout rlDone;
    public final TextView tvAdsWatched;
    public final ProgressBar progressBar;
    public final TextView desc;
    public final TextView tvOk;
    public final ImageView ivClose;
    public final LinearLayout layoutWatchVideo;

    /**
     * Both panels are found together; this class changes no visibility, so it never decides which
     * panel shows.
     */
    private DialogWatchAdsBinding(View root) {
        rootView = (LinearLayout) root;
        rlWatch = MainBinding.find(root, R.id.rl_watch);
        rlDone = MainBinding.find(root, R.id.rl_done);
        tvAdsWatched = MainBinding.find(root, R.id.tv_ads_watched);
        progressBar = MainBinding.find(root, R.id.progress_bar);
        desc = MainBinding.find(root, R.id.desc);
        tvOk = MainBinding.find(root, R.id.tv_ok);
        ivClose = MainBinding.find(root, R.id.iv_close);
        layoutWatchVideo = MainBinding.find(root, R.id.layout_watch_video);
    }

    public static DialogWatchAdsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return bind(inflater.inflate(R.layout.dialog_watch_ads, parent, attach));
    }

    public static DialogWatchAdsBinding bind(View root) {
        return new DialogWatchAdsBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
