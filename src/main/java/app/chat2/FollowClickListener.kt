/*
 * Handles a follow button click. If the user is not yet followed, it calls followUser with a
 * success binding and a kind 1 CallbackLambda that toasts the failure; otherwise it calls
 * unFollowUser. Both success paths get the adapter, the FollowCallback and the row position.
 */
package app.chat2

import android.view.View
import com.garlerix.model.Models

class FollowClickListener(
    private val followed: Boolean,
    private val targetId: String,
    private val owner: FansListAdapter,
    private val callback: FollowCallback,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!followed) {
            Models.userModel.followUser(
                targetId,
                SignDetailFragmentBinding(owner, callback, position, targetId),
                CallbackLambda(owner, 1)
            )
        } else {
            Models.userModel.unFollowUser(
                targetId,
                ChatLayoutBinding(owner, callback, position)
            )
        }
    }

}
