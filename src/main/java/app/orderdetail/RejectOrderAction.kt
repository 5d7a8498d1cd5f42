/*
 * When invoked, submits a server-side SERVER_REJECT_ORDER status update for the stored order id
 * and hands the caller's callback straight to the model.
 */
package app.orderdetail

import com.garlerix.model.Models
import com.garlerix.model.PlayWithModel

class RejectOrderAction(
    val orderId: String,
    val callback: (Boolean, String) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        Models.playWithModel.updateOrderStatus(
            PlayWithModel.OrderType.SERVER,
            PlayWithModel.OrderOperateType.SERVER_REJECT_ORDER, // 拒绝接单
            orderId,
            callback
        )
    }
}
