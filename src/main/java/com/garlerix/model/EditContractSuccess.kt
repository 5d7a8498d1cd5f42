/*
 * Ignores the returned ContractIdBean and runs only the no-argument success callback.
 */
package com.garlerix.model

/**
 * 成功返回后的处理
 */
class EditContractSuccess(private val onSuccess: () -> Unit) : (ContractIdBean) -> Unit {
    override fun invoke(it: ContractIdBean) {
        onSuccess()
    }
}
