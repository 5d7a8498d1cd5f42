/*
 * Asks the order messages fragment's pages to load more each time the scroll detector reports the
 * last visible item, ignoring the position and edge flag it is given.
 */
package app.chat;

import com.aldavia.boba.room.privateChat.OrderMessagesFragment;

import ui.scroll.LastVisibleItemDetector;

public final class OrderMessagesLoadMoreListener extends LastVisibleItemDetector {

    public final OrderMessagesFragment fragment;

    public OrderMessagesLoadMoreListener(OrderMessagesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final void onLastVisibleItem(int lastVisibleItemPosition, boolean reachedBottomEdge) {
        fragment.pages.loadMore();
    }

}
