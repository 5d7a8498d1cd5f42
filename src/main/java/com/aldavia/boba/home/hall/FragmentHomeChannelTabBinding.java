package com.aldavia.boba.home.hall;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.aldavia.boba.common.MultiSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the home channel tab (layout fragment_home_channel_tab, whose root is the
 * refresh layout): the app bar, tabs and pager, the create, ranking and search buttons and the
 * match list.
 */
public final class FragmentHomeChannelTabBinding {
    public FragmentHomeChannelTabBinding(AppBarLayout appBarLayout, MultiSwipeRefreshLayout swipeRefreshLayout,
            TabLayout tabLayout, ViewPager2 viewPager, ImageView createRoomImg, ImageView entranceRankingList,
            RecyclerView matchList, ImageView searchRoomImg) {
        this.appBarLayout = appBarLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.createRoomImg = createRoomImg;
        this.entranceRankingList = entranceRankingList;
        this.matchList = matchList;
        this.searchRoomImg = searchRoomImg;
    }
    public final AppBarLayout appBarLayout;
    public final MultiSwipeRefreshLayout swipeRefreshLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final ImageView createRoomImg;
    public final ImageView entranceRankingList;
    public final RecyclerView matchList;
    public final ImageView searchRoomImg;
}
