package com.aldavia.boba.home.chat;

import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.aldavia.boba.common.toolbar.TextTitleBarView;

/**
 * Holds the views of the user detail settings dialog (layout dialog_user_detail_setting): title
 * bar, remark row and its text, unfollow, blacklist row and switch, report, ban and contract
 * invite rows. The dialog fills the fields after its lookups; the blacklist handlers read the
 * blacklist row and switch, and the follow observer the unfollow row, under the names they use.
 */
public final class DialogUserDetailSettingBinding {
    public LinearLayout inviteContractLayout;
    public TextTitleBarView titleBar;
    public LinearLayout bannedLayout;
    public LinearLayout blackLayout;
    public Switch blackSwitch;
    public LinearLayout reportLayout;
    public LinearLayout unfollowLayout;
    public LinearLayout remarkNameLayout;
    public TextView remarkNameText;

    public LinearLayout getBlacklistLayout() {
        return blackLayout;
    }

    public Switch getBlacklistSwitch() {
        return blackSwitch;
    }

    public Switch getBlackListSwitch() {
        return blackSwitch;
    }

    public LinearLayout getExtraActionsLayout() {
        return unfollowLayout;
    }
}
