/*
 * Draws a moment's like row. A count of zero or less shows the moment_item_like label instead of a
 * number, a positive count goes through formatCountK, and liked picks ugc_liked_icon over
 * ugc_like_icon.
 */
package app.feed

import app.util.toast.CommonUtils
import com.aldavia.boba.R

abstract class MomentLikeBinder {

    companion object {
        @JvmStatic
        fun bindLikes(holder: MomentViewHolder, liked: Boolean, count: Int) {
            val text = if (count <= 0) {
                holder.momentContent.resources.getString(R.string.moment_item_like)
            } else {
                CommonUtils.formatCountK(count)
            }

            holder.likeCount.text = text

            val icon = if (liked) {
                R.drawable.ugc_liked_icon
            } else {
                R.drawable.ugc_like_icon
            }

            holder.likeIcon.setImageResource(icon)
        }
    }
}
