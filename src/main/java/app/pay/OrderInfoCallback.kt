/*
 * Resumes the waiting coroutine with the outcome of creating an order. A null or blank order_no
 * gives a failed ResultInfo with code -1. Otherwise the result is a success that carries the whole
 * GoogleOrderInfo as data.
 */
package app.pay

import com.garlerix.model.PayModel
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 创建订单的回调
 */
internal class OrderInfoCallback (
    private val continuation: CancellableContinuation<Any?>,
) : (PayModel.GoogleOrderInfo) -> Unit {

    override operator fun invoke(order: PayModel.GoogleOrderInfo) {
        val orderNo = order.order_no

        // A number made only of whitespace counts as blank and is rejected.
        if (orderNo == null || orderNo.isBlank()) {
            continuation.resume(ResultInfo(false, errorCode = -1, errorMessage =  "Order number is empty"))
        } else {
            continuation.resume(ResultInfo(true, order))
        }
    }
}
