/*
 * Handles clicks in the moment details dialog: action 0 opens a reply with no target comment, and
 * every other action unfollows the moment's sender, with UnfollowResultCallback updating the
 * dialog afterwards.
 */
package app.ui2

import android.view.View
import com.aldavia.boba.home.moment.MomentDetailsDialog
import com.garlerix.model.Models

class MomentDetailsClickListener(
    private val adapter: MomentDetailsDialog,
    private val action: Int
): View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            //输入
            0 -> {
                adapter.replyMoment(null)
            }
            // 取消关注
            else -> {
                Models.userModel.unFollowUser(adapter.moment!!.sender.userId, UnfollowResultCallback(adapter))
            }
        }
    }
}
