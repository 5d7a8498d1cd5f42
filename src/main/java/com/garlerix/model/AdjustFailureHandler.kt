/*
 * Drops the result code from a failure callback and forwards only the message.
 */
package com.garlerix.model

/**
 * 请求失败的处理
 */
class AdjustFailureHandler(private val onFailure: (String?) -> Unit) :
        (ResultCode, String?) -> Unit {
    override fun invoke(code: ResultCode, msg: String?) {
        onFailure(msg)
    }
}
