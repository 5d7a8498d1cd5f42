/*
 * Puts a newly posted comment at the top of the dialog's comment list, hides the placeholder and
 * redraws the adapter from that same list.
 */
package app.ui2

import com.aldavia.boba.home.moment.MomentDetailsDialog
import com.garlerix.model.MomentModel

class NewCommentAction(
    private val dialog: MomentDetailsDialog
) : (MomentModel.Comment) -> Unit {
    override fun invoke(response: MomentModel.Comment) {
        dialog.comments.add(0, response)
        dialog.adapter.items = dialog.comments
        dialog.adapter.showPlaceholder = false
        dialog.adapter.notifyDataSetChanged()
    }
}
