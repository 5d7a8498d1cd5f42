package com.aldavia.boba.home.family;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the views of a month of room bill records (layout fragment_family_room_bill_record_month):
 * the grand total (also read as grandTotalText), the list and the refreshing root.
 */
public final class FragmentFamilyRoomBillRecordMonthBinding {
    public FragmentFamilyRoomBillRecordMonthBinding(TextView grandTotalValue, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout) {
        this.grandTotalValue = grandTotalValue;
        this.grandTotalText = grandTotalValue;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    public final TextView grandTotalValue;
    public final TextView grandTotalText;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
}
