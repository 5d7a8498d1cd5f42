package app.login.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldavia.boba.framework.res.widget.CircleImageView;

/**
 * The login dialog's views (activity_init), under the names its readers use: the phone-login panel
 * (guestSlot6) and the user-info panel (guestSlot5) with its name, invite code and gender boxes.
 */
public final class LoginDialogBinding {
    public final ConstraintLayout root;
    /** the debug hook */
    public final FrameLayout guestSlot2;
    /** close */
    public final ImageView levelIcon;
    /** "get code", also as sendCodeView */
    public final TextView titleText;
    public final TextView sendCodeView;
    /** phone number input */
    public final EditText progressBar;
    /** phone login */
    public final TextView nicknameText;
    /** QQ and WeChat logins */
    public final ImageView crownIcon;
    public final ImageView vipIcon;
    /** user agreement and privacy guideline links */
    public final TextView ageText;
    public final TextView countText;
    /** the agreement row */
    public final ConstraintLayout guestSlot1;
    /** verification code input */
    public final EditText guestAvatar1;
    public final CheckBox agreementCheckBox;
    /** finish the user info */
    public final TextView followText;
    public final CircleImageView avatar;
    /** the avatar, also as setInfoIcon */
    public final CircleImageView setInfoIcon;
    /** invite code and name inputs */
    public final EditText guestAvatar2;
    public final EditText guestAvatar3;
    /** the male box, icon and text */
    public final LinearLayout guestSlot3;
    public final ImageView frameIcon;
    public final TextView goldText;
    /** the female box, icon and text */
    public final LinearLayout guestSlot4;
    public final ImageView medalIcon;
    public final TextView rankText;
    /** the user-info panel and the login panel */
    public final LinearLayout guestSlot5;
    public final LinearLayout guestSlot6;
    /** guest login */
    public final TextView scoreText;

    public LoginDialogBinding(ConstraintLayout root, FrameLayout internalUiHook, ImageView loginClose,
            TextView loginGetVerificationCode, EditText loginPhoneNumber, TextView loginRequest,
            ImageView loginRequestAboutQq, ImageView loginRequestAboutWechat, TextView loginUserAgreement,
            ConstraintLayout loginUserAgreementLl, EditText loginVerificationCode, TextView privacyProtectionGuidelines,
            CheckBox readSure, TextView setInfoFinish, CircleImageView setInfoIcon, EditText setInfoInviteCode,
            EditText setInfoName, LinearLayout setInfoSelectMan, ImageView setInfoSelectManIcon,
            TextView setInfoSelectManText, LinearLayout setInfoSelectWoman, ImageView setInfoSelectWomanIcon,
            TextView setInfoSelectWomanText, LinearLayout setUserInfoLl, LinearLayout setUserLoginLl,
            TextView touristLoginRequest) {
        this.root = root;
        this.guestSlot2 = internalUiHook;
        this.levelIcon = loginClose;
        this.titleText = loginGetVerificationCode;
        this.sendCodeView = loginGetVerificationCode;
        this.progressBar = loginPhoneNumber;
        this.nicknameText = loginRequest;
        this.crownIcon = loginRequestAboutQq;
        this.vipIcon = loginRequestAboutWechat;
        this.ageText = loginUserAgreement;
        this.guestSlot1 = loginUserAgreementLl;
        this.guestAvatar1 = loginVerificationCode;
        this.countText = privacyProtectionGuidelines;
        this.agreementCheckBox = readSure;
        this.followText = setInfoFinish;
        this.avatar = setInfoIcon;
        this.setInfoIcon = setInfoIcon;
        this.guestAvatar2 = setInfoInviteCode;
        this.guestAvatar3 = setInfoName;
        this.guestSlot3 = setInfoSelectMan;
        this.frameIcon = setInfoSelectManIcon;
        this.goldText = setInfoSelectManText;
        this.guestSlot4 = setInfoSelectWoman;
        this.medalIcon = setInfoSelectWomanIcon;
        this.rankText = setInfoSelectWomanText;
        this.guestSlot5 = setUserInfoLl;
        this.guestSlot6 = setUserLoginLl;
        this.scoreText = touristLoginRequest;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
