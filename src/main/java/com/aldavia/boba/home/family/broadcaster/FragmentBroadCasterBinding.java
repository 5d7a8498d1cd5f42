package com.aldavia.boba.home.family.broadcaster;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the views of the broadcaster list (layout fragment_broad_caster): the refreshing root, the
 * list and the search box.
 */
public final class FragmentBroadCasterBinding {
    public FragmentBroadCasterBinding(SwipeRefreshLayout refreshLayout, RecyclerView recyclerView,
            ConstraintLayout searchContainer) {
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.searchContainer = searchContainer;
    }
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final ConstraintLayout searchContainer;
}
