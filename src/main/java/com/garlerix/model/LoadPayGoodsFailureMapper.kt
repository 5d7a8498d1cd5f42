/*
 * Adapts a message-only failure callback by discarding the ResultCode it receives.
 */
package com.garlerix.model

private class LoadPayGoodsFailureMapper(private val onFailure: (String?) -> Unit) :
    (ResultCode, String) -> Unit {
    override fun invoke(code: ResultCode, message: String) {
        onFailure(message)
    }
}
