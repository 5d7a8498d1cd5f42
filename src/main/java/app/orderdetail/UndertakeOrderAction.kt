/*
 * When invoked, submits a server-side SERVER_UNDERTAKE_ORDER status update for the stored order id
 * and passes the caller's callback to the model unchanged.
 */
package app.orderdetail

import com.garlerix.model.Models
import com.garlerix.model.PlayWithModel

class UndertakeOrderAction(
    val orderId: String,
    val callback: (Boolean, String) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        Models.playWithModel.updateOrderStatus(
            PlayWithModel.OrderType.SERVER,
            PlayWithModel.OrderOperateType.SERVER_UNDERTAKE_ORDER, // 接单
            orderId,
            callback
        )
    }
}
