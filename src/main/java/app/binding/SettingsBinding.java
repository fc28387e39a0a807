/*
 * Holds the views of the settings page: the language, privacy-policy, rate and share rows, the
 * line views and the three switch images. It has no inflate or bind of its own. The caller looks
 * the views up and passes them in, and the page then reads the fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_settings, built by SettingsFragment.createBinding from the views it looks up.
 */
public final class SettingsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout layoutLanguage;
    public final LinearLayout layoutPrivacyPolicy;
    public final LinearLayout layoutRate;
    public final LinearLayout layoutShare;
    public final View line1;
    public final View line2;
    public final View line3;
    public final View line4;
    public final View line5;
    public final View line6;
    public final ImageView switchEnableAnimation;
    public final ImageView switchHightBatteryPercentage;
    public final ImageView switchKeepService;

    /**
     * Every argument is stored as given, with no lookup and no null check, so a null passed here
     * stays null in its field.
     */
    public SettingsBinding(ConstraintLayout rootView, LinearLayout layoutLanguage, LinearLayout layoutPrivacyPolicy,
                           LinearLayout layoutRate, LinearLayout layoutShare, View line1, View line2, View line3,
                           View line4, View line5, View line6, ImageView switchEnableAnimation,
                           ImageView switchHightBatteryPercentage, ImageView switchKeepService) {
        this.rootView = rootView;
        this.layoutLanguage = layoutLanguage;
        this.layoutPrivacyPolicy = layoutPrivacyPolicy;
        this.layoutRate = layoutRate;
        this.layoutShare = layoutShare;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.switchEnableAnimation = switchEnableAnimation;
        this.switchHightBatteryPercentage = switchHightBatteryPercentage;
        this.switchKeepService = switchKeepService;
    }

    /**
     * getRoot narrows its return type to ConstraintLayout, so callers get the root with that type
     * and need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
