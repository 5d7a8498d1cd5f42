package com.aldavia.boba.user.login.teenMode;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the teen mode setting dialog (layout dialog_teenmode_setting): the state
 * icon and text, the plan and setting links, the note and the title bar with its back button.
 */
public final class DialogTeenmodeSettingBinding {
    public DialogTeenmodeSettingBinding(ImageView teenmodeIcon, TextView teenmodePlan,
            TextView teenmodeSetting, TextView teenmodeState, TextView teenmodeText, ImageView titleBarBack,
            ConstraintLayout titleBarLayout) {
        this.teenmodeIcon = teenmodeIcon;
        this.teenmodePlan = teenmodePlan;
        this.teenmodeSetting = teenmodeSetting;
        this.teenmodeState = teenmodeState;
        this.teenmodeText = teenmodeText;
        this.titleBarBack = titleBarBack;
        this.titleBarLayout = titleBarLayout;
    }
    public final ImageView teenmodeIcon;
    public final TextView teenmodePlan;
    public final TextView teenmodeSetting;
    public final TextView teenmodeState;
    public final TextView teenmodeText;
    public final ImageView titleBarBack;
    public final ConstraintLayout titleBarLayout;
}
