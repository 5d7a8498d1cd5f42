/*
 * Ignores the response data and runs only the no-argument success callback.
 */
package com.garlerix.model

/**
 * 成功返回后的处理
 */
class DoWithTargetInChannelSuccess(private val onSuccess: () -> Unit) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        onSuccess()
    }
}
