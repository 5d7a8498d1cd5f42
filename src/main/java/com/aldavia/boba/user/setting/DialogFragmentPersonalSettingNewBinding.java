package com.aldavia.boba.user.setting;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the personal settings page (layout dialog_fragment_personal_setting_new):
 * back button, nickname, gender, birthday, country, signature and occupation texts, the picture
 * count and the picture wall. Its helpers read the occupation as tvOccupation or occupationText,
 * the signature as signatureText and the picture count as pictureCountText.
 */
public final class DialogFragmentPersonalSettingNewBinding {
    public ImageView back;
    public TextView birthdayTv;
    public TextView country;
    public TextView genderTv;
    public TextView nickName;
    public TextView occupation;
    public TextView picNum;
    public RecyclerView rvAvatar;
    public TextView sign;

    public TextView getTvOccupation() {
        return occupation;
    }

    public TextView getOccupationText() {
        return occupation;
    }

    public TextView getSignatureText() {
        return sign;
    }

    public TextView getPictureCountText() {
        return picNum;
    }
}
