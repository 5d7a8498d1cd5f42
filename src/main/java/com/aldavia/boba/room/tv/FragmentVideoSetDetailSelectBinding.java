package com.aldavia.boba.room.tv;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the views of the video set picker (layout fragment_video_set_detail_select): back,
 * delete and revert in edit mode, the set's name, its list and the refresh layout around it.
 */
public final class FragmentVideoSetDetailSelectBinding {
    public FragmentVideoSetDetailSelectBinding(ConstraintLayout root, ImageView backButton,
            TextView deleteButton, TextView revertButton, TextView setName, RecyclerView selectRv,
            SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.revertButton = revertButton;
        this.setName = setName;
        this.selectRv = selectRv;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final TextView deleteButton;
    public final TextView revertButton;
    public final TextView setName;
    public final RecyclerView selectRv;
    public final SwipeRefreshLayout swipeRefreshLayout;
}
