/*
 * Ignores the payload and signals success through the no-argument callback.
 */
package com.garlerix.model

internal class DeleteContractSuccessHandler(
    private val onSuccess: () -> Unit,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        onSuccess.invoke()
    }
}
