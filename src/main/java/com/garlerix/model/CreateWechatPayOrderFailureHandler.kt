/*
 * Adapts a two-argument failure callback to one that takes only the message, dropping the
 * ResultCode.
 */
package com.garlerix.model

internal class CreateWechatPayOrderFailureHandler(
    private val onFailure: (msg: String?) -> Unit
) : (ResultCode, String) -> Unit {
    override fun invoke(code: ResultCode, msg: String) {
        onFailure.invoke(msg)
    }
}
