/*
 * Reads recordSignId from the OperateSignReturnBean and delivers only that value to the onSuccess
 * callback.
 */
package com.garlerix.model

private class OperateRefuseSignCallback(private val onSuccess: (recordSignId: String) -> Unit) : (OperateSignReturnBean) -> Unit {
    override fun invoke(it: OperateSignReturnBean) {
        onSuccess(it.recordSignId)
    }
}
