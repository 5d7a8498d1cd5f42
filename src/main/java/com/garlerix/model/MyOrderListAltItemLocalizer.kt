/*
 * Stateless mapper from an order list bean to its localized item.
 */
package com.garlerix.model

internal object MyOrderListAltItemLocalizer :
    (OrderListItemBean) -> PlayWithModel.OrderListItem {
    override fun invoke(it: OrderListItemBean): PlayWithModel.OrderListItem =
        it.getLocalized()
}
