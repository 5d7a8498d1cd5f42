/*
 * Ignores the contract list passed in, so the result is unused.
 */
package com.garlerix.model

internal object FamilyModelEditContractIgnoreList : (List<FamilyModel.ContractListItem>) -> Unit {
    override fun invoke(contracts: List<FamilyModel.ContractListItem>) {}
}
