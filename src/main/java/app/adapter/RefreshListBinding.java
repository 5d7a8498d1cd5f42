/*
 * Holds a recycler view and its swipe-refresh layout. Both constructors store the same pair, and
 * the second one takes a root that it does not keep.
 */
package app.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListBinding {
    /**
     * No lookup or null check happens here; callers pass views they have already found.
     */
    public RefreshListBinding(RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    public RefreshListBinding(ConstraintLayout root, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
}
