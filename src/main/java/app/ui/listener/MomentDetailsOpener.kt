/*
 * Opens the moment details dialog for a tapped feed item. The item's fields are copied into a new
 * MomentModel.Moment, the binder's canReport flag becomes isSelfMoment, and the dialog is shown in
 * the binder fragment's child fragment manager with an empty tag.
 */
package app.ui.listener

import androidx.fragment.app.XBBaseDialogFragment
import app.ui.item.MomentItem
import com.aldavia.boba.home.moment.MomentDetailsDialog
import com.garlerix.model.MomentModel

class MomentDetailsOpener(private val owner: MomentOperationBinder) :
    Function1<MomentItem, Unit> {
    override fun invoke(item: MomentItem) {
        val dialog = MomentDetailsDialog().apply {
            // The fields are passed by position, so this order has to match the parameter order of
            // the MomentModel.Moment constructor.
            moment = (
                MomentModel.Moment(
                    item.momentId,
                    item.sender,
                    item.pictureUrls,
                    item.thought,
                    item.location,
                    item.topics,
                    item.likerCount,
                    item.liked,
                    item.followed,
                    item.commentCount,
                    item.comments,
                    item.publishTime
                )
            )
            isSelfMoment = owner.canReport
        }
        XBBaseDialogFragment.showAllowingStateLoss(dialog, owner.fragment.childFragmentManager, "")
    }
}
