/*
 * Takes the OperateSignReturnBean, keeps only its recordSignId, and passes that string on to
 * onSuccess.
 */
package com.garlerix.model

private class OperateRenewalSignCallback(private val onSuccess: (recordSignId: String) -> Unit) : (OperateSignReturnBean) -> Unit {
    override fun invoke(it: OperateSignReturnBean) {
        onSuccess(it.recordSignId)
    }
}
