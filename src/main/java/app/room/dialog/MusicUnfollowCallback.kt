/*
 * Handles the result of a removal request for one list row. The action decides which concrete
 * adapter type the generic adapter is cast to, and a mismatch throws.
 */
package app.room.dialog

import androidx.recyclerview.widget.RecyclerView
import app.chat2.FriendListAdapter
import app.util.toast.CommonUtils
import com.aldavia.boba.R

class MusicUnfollowCallback(
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val action: Int,
) : (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, msg: String?) {
        when (this.action) {
            // Action 0 ignores success and msg and removes the row's item from the player.
            0 -> {
                val listAdapter = this.adapter as MusicListAdapter2
                val item = listAdapter.items[this.position]
                listAdapter.player.removeMusic(item)
            }
            else -> {
                val listAdapter = this.adapter as FriendListAdapter
                // On success, the item at position is removed and the whole list is redrawn. An
                // earlier removal shifts indexes, so position must still point at the intended
                // row.
                if (success) {
                    val ctx = listAdapter.context!!
                    val toast = ctx.getString(R.string.fans_item_fragment_unfollow_success)
                    CommonUtils.showCommonToast(toast)
                    listAdapter.items.removeAt(this.position)
                    listAdapter.notifyDataSetChanged()
                } else {
                    val ctx = listAdapter.context!!
                    val failMsg = ctx.getString(R.string.fans_item_fragment_unfollow_fail)
                    // The failure text and msg are joined with a full-width colon. A null msg is
                    // appended as the text null.
                    CommonUtils.showCommonToast(failMsg + "：" + msg)
                }
            }
        }
    }
}
