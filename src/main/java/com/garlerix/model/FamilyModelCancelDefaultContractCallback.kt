/*
 * Turns an error message into a failed result for the caller.
 */
package com.garlerix.model

internal class FamilyModelCancelDefaultContractCallback(
    private val onResult: (Boolean, String) -> Unit
) : (String) -> Unit {

    override fun invoke(errorMsg: String) {
        onResult(false, errorMsg)
    }
}
