package app.room2

import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.gift.PelmeRelListFragment

/**
 * Function reference to `RoomActivity.onGiftClear()`: calls `notifyDataSetChanged()` on the
 * adapter of the embedded [PelmeRelListFragment].
 */
class GiftClearRef : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val activity = p1 as RoomActivity
        val fragment = activity.supportFragmentManager.findFragmentByTag("PelmeRelListFragment")
        val wrapper = fragment as? PelmeRelListFragment
        // A missing or differently typed fragment leaves nothing to refresh.
        if (wrapper != null) {
            wrapper.adapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Holds no state, so one instance serves every call.
         */
        val INSTANCE: GiftClearRef = GiftClearRef()
    }
}
