/*
 * Adapts an order-creation response into the success callback by passing on its localized result.
 */
package com.garlerix.model

internal class CreatePlayWithOrderSuccess(private val onSuccess: (PlayWithModel.CreatePlayWithOrderResult) -> Unit) :
    (CreatePlayWithOrderResultBean) -> Unit {
    override fun invoke(it: CreatePlayWithOrderResultBean) {
        onSuccess(it.getLocalized())
    }
}
