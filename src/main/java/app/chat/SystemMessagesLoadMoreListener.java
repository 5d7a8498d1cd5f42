/*
 * Asks the system messages fragment's message pages to load more each time the scroll detector
 * reports the last visible item. The position and edge flag are not used.
 */
package app.chat;

import com.aldavia.boba.room.privateChat.SystemMessagesFragment;

import ui.scroll.LastVisibleItemDetector;

public final class SystemMessagesLoadMoreListener extends LastVisibleItemDetector {

    public final SystemMessagesFragment fragment;

    public SystemMessagesLoadMoreListener(SystemMessagesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final void onLastVisibleItem(int lastVisibleItemPosition, boolean reachedBottomEdge) {
        fragment.messagePages.loadMore();
    }

}
