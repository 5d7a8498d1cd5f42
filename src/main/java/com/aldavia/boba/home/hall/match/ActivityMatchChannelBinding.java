package com.aldavia.boba.home.hall.match;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the room matching dialog (layout activity_match_channel), read as
 * primaryView (the cancel text) and secondaryView (the matching avatar animation).
 */
public final class ActivityMatchChannelBinding {
    public ActivityMatchChannelBinding(ConstraintLayout root, TextView cancelClick, MatchRandomImageView matchRandom) {
        this.root = root;
        this.primaryView = cancelClick;
        this.secondaryView = matchRandom;
    }
    public final ConstraintLayout root;
    public final TextView primaryView;
    public final MatchRandomImageView secondaryView;
}
