package com.aldavia.boba.user;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds the views of the medal dialog (layout dialog_user_metal_info): the progress to the next
 * level, the upgrade tip, the medal's icon and name, the next level, the rule button and the
 * current and next tags.
 */
public final class DialogUserMetalInfoBinding {
    public DialogUserMetalInfoBinding(FrameLayout root, ProgressBar progressBar, TextView levelUpgradeTips,
            ImageView metalIcon, TextView metalNameTv, FrameLayout nextLevelContainer, ImageView ruleBt,
            TextView tvCurrentTag, TextView tvNextTag) {
        this.root = root;
        this.progressBar = progressBar;
        this.levelUpgradeTips = levelUpgradeTips;
        this.metalIcon = metalIcon;
        this.metalNameTv = metalNameTv;
        this.nextLevelContainer = nextLevelContainer;
        this.ruleBt = ruleBt;
        this.tvCurrentTag = tvCurrentTag;
        this.tvNextTag = tvNextTag;
    }
    public final FrameLayout root;
    public final ProgressBar progressBar;
    public final TextView levelUpgradeTips;
    public final ImageView metalIcon;
    public final TextView metalNameTv;
    public final FrameLayout nextLevelContainer;
    public final ImageView ruleBt;
    public final TextView tvCurrentTag;
    public final TextView tvNextTag;
}
