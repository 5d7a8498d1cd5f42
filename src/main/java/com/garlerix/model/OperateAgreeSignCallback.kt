/*
 * Extracts recordSignId from an OperateSignReturnBean and passes only that string to onSuccess.
 */
package com.garlerix.model

private class OperateAgreeSignCallback(private val onSuccess: (recordSignId: String) -> Unit) : (OperateSignReturnBean) -> Unit {
    override fun invoke(it: OperateSignReturnBean) {
        onSuccess(it.recordSignId)
    }
}
