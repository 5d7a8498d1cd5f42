/*
 * Passes the selected comment, or null, straight to the dialog's replyMoment.
 */
package app.ui2

import com.aldavia.boba.home.moment.MomentDetailsDialog
import com.garlerix.model.MomentModel

class ReplyShowAction(
    private val receiver: MomentDetailsDialog
) : (MomentModel.Comment?) -> Unit {
    override fun invoke(comment: MomentModel.Comment?) {
        receiver.replyMoment(comment)
    }
}
