/*
 * Localizes every ContractListItemBean in records with getLocalized() and passes the resulting
 * list, in the same order, to onSuccess.
 */
package com.garlerix.model

internal class SearchContractsCallback(private val onSuccess: (list: List<FamilyModel.ContractListItem>) -> Unit) : (ContractListBeans<ContractListItemBean>) -> Unit {
    override fun invoke(beans: ContractListBeans<ContractListItemBean>) {
        val list = beans.records.map { it.getLocalized() }
        onSuccess.invoke(list)
    }
}
