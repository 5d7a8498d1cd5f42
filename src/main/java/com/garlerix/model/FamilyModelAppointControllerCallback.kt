/*
 * Forwards success and error text to the caller, ignoring the path list argument.
 */
package com.garlerix.model

internal class FamilyModelAppointControllerCallback(
    private val onResult: (Boolean, String) -> Unit
) : (Boolean, String, List<String>?) -> Unit {

    override fun invoke(success: Boolean, errorMsg: String, imagePaths: List<String>?) {
        onResult(success, errorMsg)
    }
}
