/*
 * Adapts a one-argument message callback into a (ResultCode, String) callback that ignores the
 * code.
 */
package com.garlerix.model

internal class PayOrderFailureHandler(
    onFailure: (String) -> Unit
) : (ResultCode, String) -> Unit {

    private val onFailure: ((String) -> Unit) = onFailure

    override fun invoke(code: ResultCode, s: String) {
        onFailure(s)
    }

}
