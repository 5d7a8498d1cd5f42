/*
 * Click handler that shows the progress indicator and requests the skill detail for the order's
 * gameId and targetId. The response goes to a TargetSkillDetailHandler built from
 * CheckOrderDialogOpener for success and OrderDetailErrorToast for errors, with each listener
 * bound to the activity.
 */
package app.orderdetail

import android.view.View
import app.core.createActionListener
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity
import com.garlerix.model.Models
import com.garlerix.model.PlayWithModel

class LoadSkillDetailAction(
    private val activity: MyOrdersDetailActivity,
    private val detail: PlayWithModel.OrderDetail
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.binding.progress.visibility = View.VISIBLE
        val onSuccess = createActionListener(activity, CheckOrderDialogOpener)
        // The same error listener is shared by the handler and the request
        val onError = createActionListener(activity, OrderDetailErrorToast)
        Models.playWithModel.loadTargetSkillDetail(
            detail.gameId,
            detail.targetId,
            TargetSkillDetailHandler(
                onSuccess,
                onError
            ),
            onError
        )
    }
}
