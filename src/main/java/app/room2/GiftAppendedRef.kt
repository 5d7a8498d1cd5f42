package app.room2

import app.gift.GiftDefaults
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.gift.PelmeRelListFragment

/**
 * Function reference to `RoomActivity.onGiftAppended(Boolean)`:
 * - Locates the embedded [PelmeRelListFragment]
 * - Notifies its adapter (notifyItemRemoved(0) when the flag is set, then notifyItemInserted at
 *   the last index of the gift history)
 * - Scrolls to the last item when the list cannot scroll up
 * - Calls `showGiftBanner(false)` on the current template
 */
class GiftAppendedRef : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val activity = p1 as RoomActivity
        val existed = p2 as Boolean
        val fragment = activity.supportFragmentManager.findFragmentByTag("PelmeRelListFragment")
        val wrapper = fragment as? PelmeRelListFragment
        if (wrapper != null) {
            val adapter = wrapper.adapter
            // The removal is reported first, so the insert position refers to the list after it.
            if (existed) {
                adapter.notifyItemRemoved(0)
            }
            // Item count of the gift history: the whole array once its last slot is filled, else its size
            val history = GiftDefaults.defaultInstance
            val items = history.items
            val count = if (items.lastOrNull() != null) items.size else history.size
            // Example: 5 entries give an insert at position 4.
            adapter.notifyItemInserted(count - 1)
            if (!wrapper.binding.insertAdapter.canScrollVertically(-1)) {
                (wrapper.binding.insertAdapter.adapter!!).apply {
                    val n = itemCount
                    wrapper.binding.insertAdapter.scrollToPosition(n - 1)
                }
            }
        }
        // Runs even when the fragment is absent.
        activity.currentTemplate?.showGiftBanner(false)
    }

    companion object {
        /** Single shared instance. */
        val INSTANCE: GiftAppendedRef = GiftAppendedRef()
    }
}
