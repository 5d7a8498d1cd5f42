/*
 * Bundles the nine views of the small rocket's card into one immutable holder: its inner layout,
 * background image, progress bar, two countdown texts, the level texts and the user's nickname.
 * The caller finds each view in the inflated layout and hands it over. Nothing here inflates,
 * looks up or checks a view.
 */
package com.aldavia.boba.room.rocket.weight;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the small rocket's card (layout layout_small_rocket_card_pop_window,
 * inflated into the card view itself): its background, progress, countdown, level and user.
 */
public final class LayoutSmallRocketCardPopWindowBinding {
    /**
     * Copies each argument, in parameter order, into the final field of the same name. A null
     * argument is kept as null, and nothing can be replaced after construction.
     */
    public LayoutSmallRocketCardPopWindowBinding(FrameLayout root, ConstraintLayout clRoot,
            ImageView imgCardBg, ProgressBar pbSmallRocketProgress, TextView tvDownTime,
            TextView tvDownTimeDesc, TextView tvLevelDesc, TextView tvSmallRocketLevel, TextView tvUserNick) {
        this.root = root;
        this.clRoot = clRoot;
        this.imgCardBg = imgCardBg;
        this.pbSmallRocketProgress = pbSmallRocketProgress;
        this.tvDownTime = tvDownTime;
        this.tvDownTimeDesc = tvDownTimeDesc;
        this.tvLevelDesc = tvLevelDesc;
        this.tvSmallRocketLevel = tvSmallRocketLevel;
        this.tvUserNick = tvUserNick;
    }
    public final FrameLayout root;
    public final ConstraintLayout clRoot;
    public final ImageView imgCardBg;
    public final ProgressBar pbSmallRocketProgress;
    public final TextView tvDownTime;
    public final TextView tvDownTimeDesc;
    public final TextView tvLevelDesc;
    public final TextView tvSmallRocketLevel;
    public final TextView tvUserNick;
}
