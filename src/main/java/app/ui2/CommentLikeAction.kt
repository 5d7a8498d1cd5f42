/*
 * Handles a like tap on a comment in the moment details dialog, sending a toggle request to the
 * moment model unless no moment is loaded or the comment was written by the logged-in user.
 */
package app.ui2

import com.aldavia.boba.R
import com.aldavia.boba.home.moment.MomentDetailsDialog
import com.garlerix.model.Models
import app.util.toast.CommonUtils

class CommentLikeAction(
    private val receiver: MomentDetailsDialog
) : (Int, String, String, Boolean) -> Unit {
    override fun invoke(position: Int, commentId: String, userId: String, isLiked: Boolean) {
        val moment = receiver.moment
        if (moment != null) {
            // Liking your own comment is refused with the operation-failed toast.
            if (userId == Models.userModel.loggedUser!!.userId) {
                CommonUtils.showCommonToastRes(R.string.operation_fail)
            } else {
                // The request carries the inverted flag, while the callback gets the tapped
                // commentId and the original isLiked value.
                Models.momentModel.likeComment(
                    moment.momentId,
                    commentId,
                    !isLiked,
                    ReplyLoadCallback(commentId, isLiked, 0, receiver),
                    ToastMessageCallback.toastOne
                )
            }
        }
    }
}
