/*
 * When invoked, submits a client-side CLIENT_CANCEL status update for the stored order id and
 * hands the caller's success-and-message callback straight to the model.
 */
package app.orderdetail

import com.garlerix.model.Models
import com.garlerix.model.PlayWithModel

class CancelOrderAction(
    val orderId: String,
    val callback: (Boolean, String) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        Models.playWithModel.updateOrderStatus(
            PlayWithModel.OrderType.CLIENT,
            PlayWithModel.OrderOperateType.CLIENT_CANCEL, // cancel order
            orderId,
            callback
        )
    }
}
