/*
 * Passes the settings screen's twenty-six views to the code that fills and wires them. The
 * constructor stores each argument in the public final field of the same name and adds a
 * twenty-seventh field, versionItem, that aliases activitySettingEditionLl. Nothing is validated,
 * looked up or reassigned after construction. Code that reads either of those two names touches
 * one and the same LinearLayout.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Holds the settings screen's views (SettingActivity, activity_setting), in the order the activity
 * passes them; the root is the screen's ScrollView.
 */
public final class SettingBinding {
    /**
     * Arguments are positional and mostly share a few types: sixteen are LinearLayouts, six are
     * TextViews and two are Switches. Moving one argument among others of its type compiles, but
     * binds the wrong row or label, and the mistake only shows at runtime as a wrong click or
     * text. When adding a view, keep this list, the assignments and the field declarations in the
     * same order.
     */
    public SettingBinding(ScrollView root,
                          LinearLayout activityDeleteAccountLl,
                          LinearLayout activityGuidelinesLl,
                          LinearLayout activityLoginUserAgreementLl,
                          LinearLayout activitySettingAbout,
                          LinearLayout activitySettingCacheLl,
                          TextView activitySettingCacheTv,
                          LinearLayout activitySettingEditionLl,
                          TextView activitySettingEditionTv,
                          LinearLayout activitySettingFloatballLl,
                          Switch activitySettingFloatballSwitch,
                          LinearLayout activitySettingIdentifyLl,
                          TextView activitySettingIdentifyState,
                          LinearLayout activitySettingKeepscreenLl,
                          Switch activitySettingKeepscreenSwitch,
                          TextView activitySettingOfflineTv,
                          LinearLayout activitySettingPhoneVerification,
                          LinearLayout activitySettingTeenmodeLl,
                          TextView activitySettingTeenmodeState,
                          TextView activitySettingVerificationState,
                          View identifyTeenmodeMarginBottom,
                          LinearLayout llPersonalInfo,
                          LinearLayout llPrivacy,
                          LinearLayout llSecurity,
                          LinearLayout llThirdPartyShare,
                          LinearLayout switchlanguageLayout) {
        this.root = root;
        this.activityDeleteAccountLl = activityDeleteAccountLl;
        this.activityGuidelinesLl = activityGuidelinesLl;
        this.activityLoginUserAgreementLl = activityLoginUserAgreementLl;
        this.activitySettingAbout = activitySettingAbout;
        this.activitySettingCacheLl = activitySettingCacheLl;
        this.activitySettingCacheTv = activitySettingCacheTv;
        this.activitySettingEditionLl = activitySettingEditionLl;
        this.activitySettingEditionTv = activitySettingEditionTv;
        this.activitySettingFloatballLl = activitySettingFloatballLl;
        this.activitySettingFloatballSwitch = activitySettingFloatballSwitch;
        this.activitySettingIdentifyLl = activitySettingIdentifyLl;
        this.activitySettingIdentifyState = activitySettingIdentifyState;
        this.activitySettingKeepscreenLl = activitySettingKeepscreenLl;
        this.activitySettingKeepscreenSwitch = activitySettingKeepscreenSwitch;
        this.activitySettingOfflineTv = activitySettingOfflineTv;
        this.activitySettingPhoneVerification = activitySettingPhoneVerification;
        this.activitySettingTeenmodeLl = activitySettingTeenmodeLl;
        this.activitySettingTeenmodeState = activitySettingTeenmodeState;
        this.activitySettingVerificationState = activitySettingVerificationState;
        this.identifyTeenmodeMarginBottom = identifyTeenmodeMarginBottom;
        this.llPersonalInfo = llPersonalInfo;
        this.llPrivacy = llPrivacy;
        this.llSecurity = llSecurity;
        this.llThirdPartyShare = llThirdPartyShare;
        this.switchlanguageLayout = switchlanguageLayout;
        // Copied from the parameter rather than from the field, so it does not depend on the field
        // assignment above having run; both fields end up holding the same reference. A null
        // activitySettingEditionLl therefore leaves both fields null.
        this.versionItem = activitySettingEditionLl;
    }
    public final ScrollView root;
    public final LinearLayout activityDeleteAccountLl;
    public final LinearLayout activityGuidelinesLl;
    public final LinearLayout activityLoginUserAgreementLl;
    public final LinearLayout activitySettingAbout;
    public final LinearLayout activitySettingCacheLl;
    public final TextView activitySettingCacheTv;
    public final LinearLayout activitySettingEditionLl;
    public final TextView activitySettingEditionTv;
    public final LinearLayout activitySettingFloatballLl;
    /**
     * The binding keeps only the view, not its checked value, so reading this Switch always gives
     * what the screen currently shows.
     */
    public final Switch activitySettingFloatballSwitch;
    public final LinearLayout activitySettingIdentifyLl;
    public final TextView activitySettingIdentifyState;
    public final LinearLayout activitySettingKeepscreenLl;
    public final Switch activitySettingKeepscreenSwitch;
    public final TextView activitySettingOfflineTv;
    public final LinearLayout activitySettingPhoneVerification;
    public final LinearLayout activitySettingTeenmodeLl;
    public final TextView activitySettingTeenmodeState;
    public final TextView activitySettingVerificationState;
    /**
     * The only field typed as plain View, so only View members such as visibility or layout params
     * can be used on it without a cast.
     */
    public final View identifyTeenmodeMarginBottom;
    public final LinearLayout llPersonalInfo;
    public final LinearLayout llPrivacy;
    public final LinearLayout llSecurity;
    public final LinearLayout llThirdPartyShare;
    public final LinearLayout switchlanguageLayout;
    /** The version row (the same view as activitySettingEditionLl), as TaskDispatcher reads it. */
    public final LinearLayout versionItem;
}
