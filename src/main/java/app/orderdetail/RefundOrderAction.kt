/*
 * When invoked, submits a client-side CLIENT_REFUND status update for the stored order id and
 * passes the caller's callback to the model unchanged.
 */
package app.orderdetail

import com.garlerix.model.Models
import com.garlerix.model.PlayWithModel

class RefundOrderAction(
    val orderId: String,
    val callback: (Boolean, String) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        Models.playWithModel.updateOrderStatus(
            PlayWithModel.OrderType.CLIENT,
            PlayWithModel.OrderOperateType.CLIENT_REFUND,
            orderId,
            callback
        )
    }
}
