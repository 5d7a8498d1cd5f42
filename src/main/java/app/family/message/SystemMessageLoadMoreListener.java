/*
 * Asks the system message fragment's pager for its next page each time the scroll detector reports
 * the last visible item, ignoring the reported position and flag.
 */
package app.family.message;

import com.aldavia.boba.home.message.SystemMessageListFragment;

import ui.scroll.LastVisibleItemDetector;

public final class SystemMessageLoadMoreListener extends LastVisibleItemDetector {
    public final SystemMessageListFragment fragment;

    public SystemMessageLoadMoreListener(SystemMessageListFragment systemMessageListFragment) {
        super(1);
        this.fragment = systemMessageListFragment;
    }

    @Override // ui.scroll.LastVisibleItemDetector
    public final void onLastVisibleItem(int i, boolean z) {
        // No check is made here, so every report reaches loadMore.
        this.fragment.pages.loadMore();
    }
}
