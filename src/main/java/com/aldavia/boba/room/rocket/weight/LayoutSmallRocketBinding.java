package com.aldavia.boba.room.rocket.weight;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qgame.animplayer.AnimView;

/**
 * Holds the views of the small rocket (layout layout_small_rocket, inflated into the rocket view
 * itself): its animation, the rocket and round images, the user's avatar and the countdown.
 */
public final class LayoutSmallRocketBinding {
    public LayoutSmallRocketBinding(FrameLayout root, AnimView avSmallRocket, ConstraintLayout clRoot,
            ImageView imgNewRound, ImageView imgSmallRocket, ImageView imgUserAvatar, TextView tvDownTime) {
        this.root = root;
        this.avSmallRocket = avSmallRocket;
        this.clRoot = clRoot;
        this.imgNewRound = imgNewRound;
        this.imgSmallRocket = imgSmallRocket;
        this.imgUserAvatar = imgUserAvatar;
        this.tvDownTime = tvDownTime;
    }
    public final FrameLayout root;
    public final AnimView avSmallRocket;
    public final ConstraintLayout clRoot;
    public final ImageView imgNewRound;
    public final ImageView imgSmallRocket;
    public final ImageView imgUserAvatar;
    public final TextView tvDownTime;
}
