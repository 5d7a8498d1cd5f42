/*
 * Passes a failure message unchanged to its callback; the class is visible only inside this file.
 */
package com.garlerix.model

private class UserModelUserOccupationFailureHandler(
    private val onFailure: (String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        onFailure(message)
    }
}
