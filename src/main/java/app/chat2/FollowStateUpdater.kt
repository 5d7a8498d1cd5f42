/*
 * Updates one fans-list row after a follow or unfollow finishes. The row changes only if the
 * holder's view tag still equals the item at that position, so a holder recycled for another item,
 * or a position no longer in the list, is left alone. It then sets bothFollowed on the item and
 * makes the button's text and background match.
 */
package app.chat2

import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.garlerix.model.UserModel

class FollowStateUpdater(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: FansListAdapter
) : FollowCallback {
    override fun updateFollowState(position: Int, followed: Boolean) {
        holder.run {
            try {
                if (itemView.tag != adapter.items[position]) {
                    return
                }
            } catch (ignored: Exception) {
                return
            }
            val items: ArrayList<UserModel.Follower> = adapter.items
            // Failures here are swallowed, such as a holder that is not a FansViewHolder, which
            // leaves bothFollowed changed but the button untouched.
            try {
                if (followed) {
                    items[position].bothFollowed = true
                    (holder as FansViewHolder).operation.text = adapter.context?.run {
                        getString(R.string.fans_item_fragment_follow_both)
                    }
                    (holder as FansViewHolder).operation.setBackgroundResource(R.drawable.shape_ededed_radius_20dp)
                } else {
                    items[position].bothFollowed = false
                    (holder as FansViewHolder).operation.text = adapter.context?.run {
                        getString(R.string.follow)
                    }
                    (holder as FansViewHolder).operation
                        .setBackgroundResource(R.drawable.shape_ffffff_stroke_666666_2_radius_20dp)
                }
            } catch (ignored: Exception) {
            }
        }
    }
}
