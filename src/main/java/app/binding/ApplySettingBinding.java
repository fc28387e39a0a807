/*
 * Binds the apply-setting dialog, finding its views once and wrapping each of its two option lists
 * in a RelativeRecyclerBinding. Lookups are unchecked, so an absent id gives a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calvetec.charginganimation.chargingapp.R;

/**
 * Binding of dialog_apply_setting. The two option lists are includes of layout_apply_list. The
 * dialog's helpers name the same views llChooseTime/llClose (the lists' roots) and tvCloseMethod.
 */
public final class ApplySettingBinding implements ViewBinding {
    public final View root;
    public final TextView tvTime;
    public final TextView tvMethod;
    public final TextView tvCloseMethod;
    public final TextView tvCancel;
    public final TextView tvNext;
    public final ImageView icChooseTime;
    public final ImageView icCloseMethod;
    public final FrameLayout frAds;
    public final RelativeRecyclerBinding layoutChooseTime;
    public final RelativeRecyclerBinding layoutClose;
    public final View llChooseTime;
    public final View llClose;

    private ApplySettingBinding(View root) {
        this.root = root;
        tvTime = root.findViewById(R.id.tv_time);
        tvMethod = root.findViewById(R.id.tv_method);
        // An alias, not a lookup: setting text through either field changes the one tv_method
        // view.
        tvCloseMethod = tvMethod;
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvNext = root.findViewById(R.id.tv_next);
        icChooseTime = root.findViewById(R.id.ic_choose_time);
        icCloseMethod = root.findViewById(R.id.ic_close_method);
        frAds = root.findViewById(R.id.fr_ads);
        // Each list is searched from its own include, so the two recycler_view views, which share
        // one id, land in different bindings. root.findViewById(R.id.recycler_view) would return
        // only the first.
        layoutChooseTime = list(root.findViewById(R.id.layout_choose_time));
        layoutClose = list(root.findViewById(R.id.layout_close));
        // These are read from the list bindings, so layoutChooseTime and layoutClose must already
        // be set above.
        llChooseTime = layoutChooseTime.getRoot();
        llClose = layoutClose.getRoot();
    }

    private static RelativeRecyclerBinding list(View include) {
        // The include's root must be a RelativeLayout or the cast throws.
        return new RelativeRecyclerBinding((RelativeLayout) include, include.findViewById(R.id.recycler_view), 0);
    }

    public static ApplySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ApplySettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and then added, so root is always the dialog's own view, never the
        // parent.
        View root = inflater.inflate(R.layout.dialog_apply_setting, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ApplySettingBinding bind(View root) {
        return new ApplySettingBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
