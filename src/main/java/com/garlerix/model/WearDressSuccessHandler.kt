/*
 * Passes a received DressOperationResponse unchanged to a callback that also accepts null.
 */
package com.garlerix.model

internal class WearDressSuccessHandler(
    private val onSuccess: (DressOperationResponse?) -> Unit
) : (DressOperationResponse) -> Unit {
    override fun invoke(response: DressOperationResponse) {
        onSuccess.invoke(response)
    }
}
