/*
 * Reports a failed join to the caller along with its error message.
 */
package com.garlerix.model

internal class FamilyModelJoinFamilyErrorCallback(
    private val onResult: (Boolean, String) -> Unit
) : (String) -> Unit {

    override fun invoke(errorMsg: String) {
        onResult(false, errorMsg)
    }
}
