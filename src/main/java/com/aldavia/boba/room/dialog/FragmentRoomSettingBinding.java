package com.aldavia.boba.room.dialog;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldavia.boba.common.toolbar.TextTitleBarView;

/**
 * Holds the views of the room settings page (layout fragment_room_setting): title bar, room name,
 * password and welcome message inputs, the game room name, and the background, manager,
 * blacklist and room setting rows.
 */
public final class FragmentRoomSettingBinding {
    public LinearLayout blacklistLayout;
    public TextView gameRoomNameView;
    public LinearLayout managerLayout;
    public EditText recreationsRoomNameEdit;
    public LinearLayout roomBgSettingLayout;
    public EditText roomDecEdit;
    public EditText roomPswEdit;
    public LinearLayout roomSettingLayout;
    public TextTitleBarView titleBar;
}
