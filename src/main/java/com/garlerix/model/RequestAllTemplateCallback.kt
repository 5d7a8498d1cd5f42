/*
 * Unwraps the records list of contract templates and passes it unchanged to onSuccess.
 */
package com.garlerix.model

private class RequestAllTemplateCallback(private val onSuccess: (list: List<ContractTemplateBean>) -> Unit) : (ContractListBeans<ContractTemplateBean>) -> Unit {
    override fun invoke(it: ContractListBeans<ContractTemplateBean>) {
        onSuccess(it.records)
    }
}
