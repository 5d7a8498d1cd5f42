package com.aldavia.boba.room;

import androidx.viewpager2.widget.ViewPager2;

import com.aldavia.boba.common.MultiSwipeRefreshLayout;

/**
 * Holds the views of the room's online ranking (layout dialog_fragment_room_ranking): the
 * refreshing root (read as first and refreshLayout) and the tab pager (read as second).
 */
public final class DialogFragmentRoomRankingBinding {
    public DialogFragmentRoomRankingBinding(MultiSwipeRefreshLayout swipeRefresh, ViewPager2 pager) {
        this.first = swipeRefresh;
        this.refreshLayout = swipeRefresh;
        this.second = pager;
    }
    public final MultiSwipeRefreshLayout first;
    public final MultiSwipeRefreshLayout refreshLayout;
    public final ViewPager2 second;
}
