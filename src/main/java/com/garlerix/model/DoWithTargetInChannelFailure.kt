/*
 * Drops the result code and forwards only the failure message to the single-argument handler.
 */
package com.garlerix.model

/**
 * 失败后的处理
 */
class DoWithTargetInChannelFailure(private val onFailure: (Any?) -> Unit) : (ResultCode, String) -> Unit {
    override fun invoke(resultCode: ResultCode, message: String) {
        onFailure(message)
    }
}
