/*
 * Success handler for order list pages, localizing with MyOrderListItemLocalizer before calling
 * onSuccess.
 */
package com.garlerix.model

internal class MyOrderListSuccess(private val onSuccess: (PageModel<PlayWithModel.OrderListItem>) -> Unit) :
    (PageBean<OrderListItemBean>) -> Unit {
    override fun invoke(it: PageBean<OrderListItemBean>) {
        onSuccess(it.localized(MyOrderListItemLocalizer))
    }
}
