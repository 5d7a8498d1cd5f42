/*
 * When invoked, asks the play-with model to apply SERVER_AGREE_REFUND to the stored order, and its
 * result reaches the three-argument callback with true as the first value.
 */
package app.orderdetail

import com.garlerix.model.Models
import com.garlerix.model.PlayWithModel

class AgreeRefundAction(
    val orderId: String,
    val callback: (Boolean, Boolean, String) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        Models.playWithModel.updateOrderStatus(
            PlayWithModel.OrderType.SERVER,
            PlayWithModel.OrderOperateType.SERVER_AGREE_REFUND, // 同意退单
            orderId,
            RefundResultCallback(callback, 1)
        )
    }
}
