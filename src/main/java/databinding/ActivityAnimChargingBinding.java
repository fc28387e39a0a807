/*
 * Looks up the charging animation screen's views by id once, when bound, and keeps them in final
 * fields. inflate creates the layout without a parent and bind wraps a view already inflated;
 * getRoot returns that view for the caller to show. Each id must exist in the layout for its field
 * to hold a view, since findViewById returns null otherwise.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvetec.charginganimation.chargingapp.R;

/** Binding of activity_anim_charging (AnimChargingActivity). */
public final class ActivityAnimChargingBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final ImageView gifPreview;
    @NonNull public final TextView tvHour;
    @NonNull public final TextView tvDate;
    @NonNull public final TextView tvChargingStatus;
    @NonNull public final TextView tvPin;
    @NonNull public final LinearLayout layoutPin;

    /**
     * Private, so bind is the single way to create one.
     */
    private ActivityAnimChargingBinding(@NonNull View root) {
        this.root = root;
        gifPreview = root.findViewById(R.id.gif_preview);
        tvHour = root.findViewById(R.id.tv_hour);
        tvDate = root.findViewById(R.id.tv_date);
        tvChargingStatus = root.findViewById(R.id.tv_charging_status);
        tvPin = root.findViewById(R.id.tv_pin);
        layoutPin = root.findViewById(R.id.layout_pin);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAnimChargingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_* attributes of the XML root are not applied until the
        // view is added to a parent.
        return bind(inflater.inflate(R.layout.activity_anim_charging, null, false));
    }

    @NonNull
    public static ActivityAnimChargingBinding bind(@NonNull View root) {
        return new ActivityAnimChargingBinding(root);
    }
}
