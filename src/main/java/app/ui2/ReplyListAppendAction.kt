/*
 * Appends a page of loaded comments to the end of the dialog's comment list, hides the placeholder
 * and redraws the adapter from that same list.
 */
package app.ui2

import com.aldavia.boba.home.moment.MomentDetailsDialog
import com.garlerix.model.MomentModel

class ReplyListAppendAction(
    private val dialog: MomentDetailsDialog
) : (List<MomentModel.Comment>) -> Unit {
    override fun invoke(comments: List<MomentModel.Comment>) {
        dialog.comments.addAll(comments)
        dialog.adapter.items = dialog.comments
        dialog.adapter.showPlaceholder = false
        dialog.adapter.notifyDataSetChanged()
    }
}
