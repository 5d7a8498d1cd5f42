/*
 * Passes the Boolean order status straight through to onSuccess.
 */
package com.garlerix.model

internal class PayModelCheckOrderStatusCallback(private val onSuccess: (Boolean) -> Unit) :
    Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        onSuccess(it)
    }
}
