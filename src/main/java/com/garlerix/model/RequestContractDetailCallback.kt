/*
 * Converts a ContractDetailBean with getLocalized() into a FamilyModel.ContractDetail and delivers
 * it to onSuccess.
 */
package com.garlerix.model

internal class RequestContractDetailCallback(private val onSuccess: (detail: FamilyModel.ContractDetail) -> Unit) : (ContractDetailBean) -> Unit {
    override fun invoke(contractDetailBean: ContractDetailBean) {
        val detail = contractDetailBean.getLocalized()
        onSuccess.invoke(detail)
    }
}
