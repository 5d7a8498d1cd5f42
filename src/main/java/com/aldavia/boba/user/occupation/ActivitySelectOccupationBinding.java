package com.aldavia.boba.user.occupation;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the occupation picker (layout activity_select_occupation), read as firstView
 * (back button), secondView (occupation list) and thirdView (category tabs).
 */
public final class ActivitySelectOccupationBinding {
    public ActivitySelectOccupationBinding(LinearLayout root, ImageView ivBack, RecyclerView rvContent, RecyclerView rvTab) {
        this.root = root;
        this.firstView = ivBack;
        this.secondView = rvContent;
        this.thirdView = rvTab;
    }
    public final LinearLayout root;
    public final ImageView firstView;
    public final RecyclerView secondView;
    public final RecyclerView thirdView;
}
