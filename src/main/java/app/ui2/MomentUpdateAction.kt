/*
 * Replaces the dialog's moment with a new one, passes the dialog's stored moment to its adapter
 * and redraws the whole list.
 */
package app.ui2

import com.aldavia.boba.home.moment.MomentDetailsDialog
import com.garlerix.model.MomentModel

class MomentUpdateAction(
    private val dialog: MomentDetailsDialog
) : (MomentModel.Moment) -> Unit {
    override fun invoke(moment: MomentModel.Moment) {
        dialog.updateMoment(moment)
        dialog.adapter.moment = dialog.moment
        dialog.adapter.notifyDataSetChanged()
    }
}
