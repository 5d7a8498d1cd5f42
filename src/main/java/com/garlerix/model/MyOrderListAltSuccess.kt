/*
 * Success handler for alternate order list pages, localizing with MyOrderListAltItemLocalizer
 * before calling onSuccess.
 */
package com.garlerix.model

internal class MyOrderListAltSuccess(private val onSuccess: (PageModel<PlayWithModel.OrderListItem>) -> Unit) :
    (PageBean<OrderListItemBean>) -> Unit {
    override fun invoke(it: PageBean<OrderListItemBean>) {
        onSuccess(it.localized(MyOrderListAltItemLocalizer))
    }
}
