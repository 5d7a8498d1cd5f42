package com.aldavia.boba.home.hall.newhall;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of a hall tab's room list (layout fragment_bobahall_item): the empty text (also
 * read as emptyText), the list and the refresh layout (also read as refreshView).
 */
public final class FragmentBobahallItemBinding {
    public FragmentBobahallItemBinding(TextView noDataView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.noDataView = noDataView;
        this.emptyText = noDataView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.refreshView = refreshLayout;
    }
    public final TextView noDataView;
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final SmartRefreshLayout refreshView;
}
