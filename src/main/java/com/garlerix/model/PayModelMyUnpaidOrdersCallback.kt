/*
 * Pulls orderNo out of a MyUnpaidOrdersResponse, wraps it in PayModel.MyUnpaidOrdersInfo as
 * order_no, and passes that to onSuccess.
 */
package com.garlerix.model

internal class PayModelMyUnpaidOrdersCallback(private val onSuccess: (PayModel.MyUnpaidOrdersInfo) -> Unit) :
    Function1<MyUnpaidOrdersResponse, Unit> {
    override fun invoke(it: MyUnpaidOrdersResponse) {
        onSuccess(
            PayModel.MyUnpaidOrdersInfo(
                order_no = it.orderNo
            )
        )
    }
}
