/*
 * Turns a GoogleOrderResponse into a PayModel.GoogleOrderInfo by copying six fields of the same
 * names. It then hands that result to the onSuccess function given at construction.
 */
package com.garlerix.model

internal class PayModelCreateGooglePayOrderCallback(private val onSuccess: (PayModel.GoogleOrderInfo) -> Unit) :
    Function1<GoogleOrderResponse, Unit> {
    override fun invoke(it: GoogleOrderResponse) {
        onSuccess(
            PayModel.GoogleOrderInfo(
                cli_order_no = it.cli_order_no,
                cli_price = it.cli_price,
                create_time = it.create_time,
                expire_time = it.expire_time,
                order_no = it.order_no,
                token = it.token
            )
        )
    }
}
