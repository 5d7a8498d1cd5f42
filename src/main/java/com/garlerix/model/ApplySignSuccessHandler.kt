/*
 * Unpacks a sign-application result into three values for onSuccess.
 */
package com.garlerix.model

class ApplySignSuccessHandler(
        private val onSuccess: (String, Boolean, Boolean) -> Unit) :
        (ContractApplyReturnBean) -> Unit {
    override fun invoke(it: ContractApplyReturnBean) {
        // A null signRecordId becomes an empty string, and source and first become true only when
        // they equal 1. For example, source 1 and first 0 give (id, true, false).
        onSuccess(it.signRecordId ?: "", it.source == 1, it.first == 1)
    }
}
