/*
 * Success handler for payment that forwards the localized order detail to onSuccess.
 */
package com.garlerix.model

internal class PayOrderSuccess(private val onSuccess: (PlayWithModel.OrderDetail) -> Unit) :
    (OrderDetailBean) -> Unit {
    override fun invoke(it: OrderDetailBean) {
        onSuccess(it.getLocalized())
    }
}
