package com.aldavia.boba.room.dialog;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the views of the room admin list (layout fragment_admin_list) that its list observer
 * reads: the refresh layout, the super admin count and list, and the admin count and list.
 */
public final class FragmentAdminListBinding {
    public FragmentAdminListBinding(SwipeRefreshLayout swipeRefresh, TextView titleText, RecyclerView recycler,
            TextView countText, RecyclerView recycler2) {
        this.swipeRefresh = swipeRefresh;
        this.titleText = titleText;
        this.recycler = recycler;
        this.countText = countText;
        this.recycler2 = recycler2;
    }
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView titleText;
    public final RecyclerView recycler;
    public final TextView countText;
    public final RecyclerView recycler2;
}
