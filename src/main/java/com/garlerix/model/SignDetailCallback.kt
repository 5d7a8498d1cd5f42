package com.garlerix.model

private class SignDetailCallback(private val onSuccess: (info: FamilyModel.SignDetail) -> Unit) : (ContractSignDetailBean) -> Unit {
    override fun invoke(bean: ContractSignDetailBean) {
        // Delivers the bean's localized SignDetail; no model state is changed here.
        onSuccess.invoke(bean.localized)
    }
}
