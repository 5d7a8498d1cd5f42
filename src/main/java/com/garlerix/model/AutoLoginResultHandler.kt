/*
 * Reports an auto-login outcome as failed, passing the message before the result code.
 */
package com.garlerix.model

internal class AutoLoginResultHandler(
    private val onResult: (Boolean, String, ResultCode?) -> Unit
) : (ResultCode?, String) -> Unit {
    override fun invoke(p1: ResultCode?, p2: String) {
        onResult.invoke(false, p2, p1)
    }

}
