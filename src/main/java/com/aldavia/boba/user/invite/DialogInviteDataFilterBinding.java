package com.aldavia.boba.user.invite;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldavia.boba.common.LabTextView;

/**
 * Holds the views of the invite data filter (layout dialog_invite_data_filter): the close button
 * and the five periods to filter by.
 */
public final class DialogInviteDataFilterBinding {
    public DialogInviteDataFilterBinding(ConstraintLayout root, ImageView close, LabTextView lastMonth,
            LabTextView thisAll, LabTextView thisMonth, LabTextView today, LabTextView yesterday) {
        this.root = root;
        this.close = close;
        this.lastMonth = lastMonth;
        this.thisAll = thisAll;
        this.thisMonth = thisMonth;
        this.today = today;
        this.yesterday = yesterday;
    }
    public final ConstraintLayout root;
    public final ImageView close;
    public final LabTextView lastMonth;
    public final LabTextView thisAll;
    public final LabTextView thisMonth;
    public final LabTextView today;
    public final LabTextView yesterday;
}
