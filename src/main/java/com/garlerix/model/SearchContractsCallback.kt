package com.garlerix.model

private class SearchContractsCallback(private val onSuccess: (list: List<FamilyModel.Contract>) -> Unit) : (ContractListBeans<ContractListItemBean>) -> Unit {
    override fun invoke(beans: ContractListBeans<ContractListItemBean>) {
        // Only records are kept, each turned into a Contract through its localized property.
        val list = beans.records.map { it.localized }
        onSuccess.invoke(list)
    }
}
