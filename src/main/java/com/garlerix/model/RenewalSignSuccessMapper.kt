/*
 * Flattens the bean into three values: signRecordId or "", whether source equals 1 (a null source
 * gives false), and whether first equals 1.
 */
package com.garlerix.model

internal class RenewalSignSuccessMapper(
    private val onSuccess: Function3<String, Boolean, Boolean, Unit>
): Function1<ContractApplyReturnBean, Unit> {
    override fun invoke(it: ContractApplyReturnBean) {
        onSuccess(it.signRecordId ?: "", it.source != null && it.source == 1, it.first == 1)
    }
}
