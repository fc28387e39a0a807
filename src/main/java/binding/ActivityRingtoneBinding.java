/*
 * Inflates activity_ringtone without a parent and finds its four child views by id at
 * construction, so each one is looked up only once.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvetec.charginganimation.chargingapp.R;

/** Binding of activity_ringtone: back and done, the ringtone list and the ad slot. */
public final class ActivityRingtoneBinding implements ViewBinding {
    public final View rootView;
    public final ImageView icBack;
    public final ImageView icDone;
    public final RecyclerView rcvRingtone;
    public final FrameLayout frAds;

    private ActivityRingtoneBinding(View rootView) {
        this.rootView = rootView;
        icBack = rootView.findViewById(R.id.ic_back);
        icDone = rootView.findViewById(R.id.ic_done);
        rcvRingtone = rootView.findViewById(R.id.rcv_ringtone);
        frAds = rootView.findViewById(R.id.fr_ads);
    }

    public static ActivityRingtoneBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no container to apply to until
        // the view is set as content.
        return bind(inflater.inflate(R.layout.activity_ringtone, null, false));
    }

    public static ActivityRingtoneBinding bind(View root) {
        // bind does no inflating, so the given view must already contain the listed ids.
        return new ActivityRingtoneBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
