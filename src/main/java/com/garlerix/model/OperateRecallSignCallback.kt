/*
 * Pulls recordSignId out of the OperateSignReturnBean and forwards just that string to onSuccess.
 */
package com.garlerix.model

private class OperateRecallSignCallback(private val onSuccess: (recordSignId: String) -> Unit) : (OperateSignReturnBean) -> Unit {
    override fun invoke(it: OperateSignReturnBean) {
        onSuccess(it.recordSignId)
    }
}
