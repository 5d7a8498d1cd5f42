/*
 * Toggles the like on the dialog's current moment. It posts a toggle request on the shared
 * EventBus, then updates the dialog's own copy and redraws its adapter at once.
 */
package app.ui2

import app.social.MomentToggleRequest
import org.greenrobot.eventbus.EventBus
import com.aldavia.boba.home.moment.MomentDetailsDialog

class LikeMomentAction(
    private val dialog: MomentDetailsDialog
) : () -> Unit {
    override fun invoke() {
        val moment = dialog.moment!!
        val liked = !moment.isLiked
        // The shared default bus, made on first use
        val bus = EventBus.getDefault()
        bus.post(MomentToggleRequest(moment.momentId, liked))
        val current = dialog.moment!!
        // Example: not liked with 5 likers becomes liked with 6, and liked with 5 becomes not
        // liked with 4.
        val likeCount = if (!current.isLiked) current.likerCount + 1 else current.likerCount - 1
        val updated = current.copy(isLiked = !current.isLiked, likerCount = likeCount)
        dialog.updateMoment(updated)
        dialog.adapter.moment = dialog.moment
        dialog.adapter.notifyDataSetChanged()
    }
}
