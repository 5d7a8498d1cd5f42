/*
 * Keeps the alphabet side bar in step with the friend list while it scrolls. The scroll state is
 * recorded, and during a drag or fling the first visible friend's tag picks the side bar letter to
 * highlight.
 */
package app.chat2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.home.chat.FriendItemFragment

class FriendScrollListener(
    private val fragment: FriendItemFragment
) : RecyclerView.OnScrollListener() {
    /**
     * Starts idle, so no highlight happens until the list has actually begun to scroll.
     */
    private var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        scrollState = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisibleItem: Int
        super.onScrolled(recyclerView, dx, dy)
        // onScrolled also fires after layout changes while
        // idle, and those calls are ignored so the side bar keeps its current letter.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager
        firstVisibleItem = (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
        // -1 means no item is visible, as with an empty list.
        if (-1 == firstVisibleItem) return
        val adapter = recyclerView.adapter as? FriendListAdapter ?: return
        val items = adapter.items ?: return
        val item = items.getOrNull(firstVisibleItem) ?: return
        val tag = item.tag
        val sideBar = fragment.sideBar
        var i = 0
        val indices = sideBar.alphabet.indices
        // Highlight the side bar letter matching the first visible friend's tag
        while (true) {
            if (i <= indices.last) {
                // Each alphabet entry is compared to the tag as a string. With entries A, B, C and
                // tag B, index 1 is highlighted; a tag that matches no entry leaves the side bar
                // unchanged.
                if (sideBar.alphabet[i].toString() == tag) {
                    sideBar.touching = false
                    sideBar.currentIndex = i
                    sideBar.invalidate()
                    return
                }
                i++
            } else {
                return
            }
        }
    }
}
