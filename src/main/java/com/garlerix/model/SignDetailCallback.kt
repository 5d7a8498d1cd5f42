/*
 * Delivers the localized form of a ContractSignDetailBean, built by getLocalized(), to onSuccess.
 */
package com.garlerix.model

internal class SignDetailCallback(private val onSuccess: (info: FamilyModel.ContractSignDetail) -> Unit) : (ContractSignDetailBean) -> Unit {
    override fun invoke(bean: ContractSignDetailBean) {
        onSuccess.invoke(bean.getLocalized())
    }
}
