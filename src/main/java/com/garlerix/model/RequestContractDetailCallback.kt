package com.garlerix.model

private class RequestContractDetailCallback(private val onSuccess: (detail: FamilyModel.ContractDetail) -> Unit) : (ContractDetailBean) -> Unit {
    override fun invoke(contractDetailBean: ContractDetailBean) {
        // The bean becomes a ContractDetail through its localized property before delivery.
        val detail = contractDetailBean.localized
        onSuccess.invoke(detail)
    }
}
