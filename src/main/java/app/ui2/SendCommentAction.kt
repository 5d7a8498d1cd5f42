/*
 * Sends a comment on the dialog's moment, after masking sensitive words with asterisks. When a
 * target comment was given, the send carries that comment's sender and ID.
 */
package app.ui2

import app.util.AppUtils
import com.aldavia.boba.home.moment.MomentDetailsDialog
import com.garlerix.model.Models
import com.garlerix.model.MomentModel

class SendCommentAction(
    private val comment: MomentModel.Comment?,
    private val dialog: MomentDetailsDialog
) : (String) -> Unit {
    override fun invoke(text: String) {
        val senderId = comment?.sender?.userId
        val commentId = comment?.commentId
        val count = if (comment != null) comment.likerCount else dialog.moment!!.likerCount
        val liked = if (comment != null) comment.isLiked else dialog.moment!!.isLiked
        val sanitized = AppUtils.replaceSensitiveWords(text, "*")
        // With no target comment, senderId and commentId are null. NewCommentAction takes the
        // created comment and puts it at the top of the dialog's list.
        Models.momentModel.makeComment(
            dialog.moment!!.momentId,
            senderId,
            commentId,
            sanitized!!,
            NewCommentAction(dialog),
            ToastMessageCallback.toastFour
        )
    }
}
