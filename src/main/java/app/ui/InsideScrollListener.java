/*
 * On each scroll of a nested list, checks whether item 0 is fully visible; neither outcome changes
 * the stored view's state.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.common.InsideRecyclerView;

public final class InsideScrollListener extends RecyclerView.OnScrollListener {
    public final InsideRecyclerView recyclerView;

    public InsideScrollListener(InsideRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        // The cast requires a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        if (((LinearLayoutManager) (rv.getLayoutManager())).findFirstCompletelyVisibleItemPosition() == 0) {
            this.recyclerView.getClass();
        } else {
            this.recyclerView.getClass();
        }
    }
}
