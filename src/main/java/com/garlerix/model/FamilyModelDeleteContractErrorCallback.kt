/*
 * Reports an error message to the caller as a failed result.
 */
package com.garlerix.model

internal class FamilyModelDeleteContractErrorCallback(
    private val onResult: (Boolean, String) -> Unit
) : (String) -> Unit {

    override fun invoke(errorMsg: String) {
        onResult(false, errorMsg)
    }
}
