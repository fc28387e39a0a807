/*
 * Holds the alarm screen's views as public final fields filled from its constructor; it does no
 * inflating or lookup of its own.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.calvetec.charginganimation.chargingapp.utils.MovableText;

/** Binding of fragment_alarm, built by AlarmFragment.createBinding from the views it looks up. */
public final class AlarmBinding implements ViewBinding {
    public final ScrollView rootView;
    public final FrameLayout frAds;
    public final RelativeLayout layoutRingtone;
    public final ImageView switchFullBattery;
    public final ImageView switchHighTemp;
    public final ImageView switchLowBattery;
    public final MovableText tvRingtoneName;

    /**
     * Every argument is stored as given with no null check, so the fields hold whatever view the
     * caller found, or null.
     */
    public AlarmBinding(ScrollView rootView, FrameLayout frAds, RelativeLayout layoutRingtone,
            ImageView switchFullBattery, ImageView switchHighTemp, ImageView switchLowBattery,
            MovableText tvRingtoneName) {
        this.rootView = rootView;
        this.frAds = frAds;
        this.layoutRingtone = layoutRingtone;
        this.switchFullBattery = switchFullBattery;
        this.switchHighTemp = switchHighTemp;
        this.switchLowBattery = switchLowBattery;
        this.tvRingtoneName = tvRingtoneName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
