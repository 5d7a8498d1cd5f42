/*
 * Success handler that localizes an order detail bean and hands it to onSuccess.
 */
package com.garlerix.model

internal class OrderDetailSuccess(private val onSuccess: (PlayWithModel.OrderDetail) -> Unit) :
    (OrderDetailBean) -> Unit {
    override fun invoke(it: OrderDetailBean) {
        onSuccess(it.getLocalized())
    }
}
