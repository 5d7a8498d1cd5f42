package com.aldavia.boba.home.moment;

import com.aldavia.boba.view.BobaStateView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the views of the moment feed (layout fragment_news_moment): the list, its refresh layout
 * and the state view.
 */
public final class FragmentNewsMomentBinding {
    public FragmentNewsMomentBinding(ConstraintLayout root, RecyclerView newsMomentRecycleView,
            SwipeRefreshLayout newsMomentRefreshLayout, BobaStateView stateView) {
        this.root = root;
        this.newsMomentRecycleView = newsMomentRecycleView;
        this.newsMomentRefreshLayout = newsMomentRefreshLayout;
        this.stateView = stateView;
    }
    public final ConstraintLayout root;
    public final RecyclerView newsMomentRecycleView;
    public final SwipeRefreshLayout newsMomentRefreshLayout;
    public final BobaStateView stateView;
}
