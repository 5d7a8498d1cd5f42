package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.common.ExternalRecyclerView;

public final class ExternalScrollListener extends RecyclerView.OnScrollListener {
    public final ExternalRecyclerView recyclerView;

    public ExternalScrollListener(ExternalRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        // Assumes a LinearLayoutManager; any other manager throws ClassCastException here.
        LinearLayoutManager layout = (LinearLayoutManager) (rv.getLayoutManager());
        int pos = layout.findFirstCompletelyVisibleItemPosition();
        ExternalRecyclerView erv = recyclerView;
        // isTop holds only while item 0 is fully visible.
        if (pos == 0) {
            erv.isTop = true;
        } else {
            erv.isTop = false;
        }
        pos = layout.findLastCompletelyVisibleItemPosition();
        Integer count = (Integer) (erv.pageMap.get(erv.pageNum));
        // isBottom needs both conditions: the count for pageNum must exceed maxCount, and
        // the last item must be fully visible. A missing entry counts as 0. With maxCount 10, a
        // count of 10 gives false.
        if ((count == null ? 0 : count) > erv.maxCount && pos == layout.getItemCount() - 1) {
            erv.isBottom = true;
        } else {
            erv.isBottom = false;
        }

    }
}
