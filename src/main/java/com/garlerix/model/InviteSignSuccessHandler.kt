/*
 * Unpacks a contract-apply result into the three flat values the success callback expects.
 */
package com.garlerix.model

/**
 * 邀请签约成功
 * */
internal class InviteSignSuccessHandler(
    private val onSuccess: (contractId: String, loveRemainCount: Boolean, first: Boolean) -> Unit
) : (ContractApplyReturnBean) -> Unit {
    override fun invoke(it: ContractApplyReturnBean) {
        // A null record id becomes ""; the flags are true only for the value 1.
        onSuccess(it.signRecordId ?: "", it.source == 1, it.first == 1)
    }
}
