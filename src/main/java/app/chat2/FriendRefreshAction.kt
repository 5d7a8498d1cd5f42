/*
 * Finishes a friend-list refresh: it logs the item data, shows the empty-state layout only when
 * the adapter has no items, and stops the swipe-refresh spinner. Both type values run the same
 * steps.
 */
package app.chat2

import android.util.Log
import android.view.View
import com.aldavia.boba.home.chat.FriendItemFragment

class FriendRefreshAction(
    private val fragment: FriendItemFragment,
    private val type: Int
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            0 -> {
                Log.d("doRefresh", fragment.itemData.toString())
                // The check reads the adapter's current items, so the adapter must already hold
                // the refreshed list when this is invoked.
                if (fragment.friendAdapter.items.isEmpty()) {
                    fragment.noFriendLayout.setVisibility(View.VISIBLE)
                } else {
                    fragment.noFriendLayout.setVisibility(View.GONE)
                }
                fragment.swipeRefreshLayout.setRefreshing(false)
            }
            else -> {
                Log.d("doRefresh", fragment.itemData.toString())
                if (fragment.friendAdapter.items.isEmpty()) {
                    fragment.noFriendLayout.setVisibility(View.VISIBLE)
                } else {
                    fragment.noFriendLayout.setVisibility(View.GONE)
                }
                fragment.swipeRefreshLayout.setRefreshing(false)
            }
        }
    }
}
