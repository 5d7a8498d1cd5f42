/*
 * Asks the order message fragment's pager for its next page each time the scroll detector reports
 * the last visible item, ignoring the reported position and flag.
 */
package app.family.message;

import com.aldavia.boba.home.message.OrderMessageListFragment;

import ui.scroll.LastVisibleItemDetector;

public final class OrderMessageLoadMoreListener extends LastVisibleItemDetector {
    public final OrderMessageListFragment fragment;

    public OrderMessageLoadMoreListener(OrderMessageListFragment orderMessageListFragment) {
        super(1);
        this.fragment = orderMessageListFragment;
    }

    @Override // ui.scroll.LastVisibleItemDetector
    public final void onLastVisibleItem(int i, boolean z) {
        // No check is made here, so every report reaches loadMore.
        this.fragment.pages.loadMore();
    }
}
