/*
 * Drops the ResultCode and forwards only the message to onFailure.
 */
package com.garlerix.model

internal class PayGoodsNewFailureHandler(
    val onFailure: (msg: String?) -> Unit
) : (ResultCode, String) -> Unit {
    override fun invoke(code: ResultCode, msg: String) {
        onFailure(msg)
    }

}
