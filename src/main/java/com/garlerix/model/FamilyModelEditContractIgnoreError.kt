/*
 * Swallows the error message; nothing is reported or logged on failure.
 */
package com.garlerix.model

internal object FamilyModelEditContractIgnoreError : (String) -> Unit {
    override fun invoke(message: String) {}
}
