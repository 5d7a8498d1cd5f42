/*
 * Holds views that have already been found. The constructor stores each one as given, and because
 * all six fields are final, nothing can reassign them later.
 */
package settings;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hjq.bar.TitleBar;

/**
 * Holds the privacy settings screen's views (activity_privacy_setting): the charm and fortune rows,
 * their switches and the title bar.
 */
public final class ActivityPrivacySettingBinding {
    /**
     * The arguments are the layout's outer LinearLayout, then the two row containers, the two
     * switches and the title bar, in that order; they are stored without null checks.
     */
    public ActivityPrivacySettingBinding(LinearLayout root, ConstraintLayout cslCharm, ConstraintLayout cslFortune,
                                         SwitchMaterial switchCharm, SwitchMaterial switchFortune, TitleBar titleBar) {
        this.root = root;
        this.cslCharm = cslCharm;
        this.cslFortune = cslFortune;
        this.switchCharm = switchCharm;
        this.switchFortune = switchFortune;
        this.titleBar = titleBar;
    }
    public final LinearLayout root;
    public final ConstraintLayout cslCharm;
    public final ConstraintLayout cslFortune;
    public final SwitchMaterial switchCharm;
    public final SwitchMaterial switchFortune;
    public final TitleBar titleBar;
}
