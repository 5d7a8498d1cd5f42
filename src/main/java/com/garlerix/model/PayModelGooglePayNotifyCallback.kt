/*
 * Keeps only orderNo from a GooglePayNotifyResponse, wraps it as
 * PayModel.GooglePayNotifyInfo.order_no, and passes it to onSuccess.
 */
package com.garlerix.model

internal class PayModelGooglePayNotifyCallback(private val onSuccess: (PayModel.GooglePayNotifyInfo) -> Unit) :
    Function1<GooglePayNotifyResponse, Unit> {
    override fun invoke(it: GooglePayNotifyResponse) {
        onSuccess(
            PayModel.GooglePayNotifyInfo(
                order_no = it.orderNo
            )
        )
    }
}
