/*
 * Ignores its argument and always reports the same fixed failure text to onFailure.
 */
package com.garlerix.model

class GenerateWechatTicketFailureHandler(private val onFailure: (String?) -> Unit): (Any?) -> Unit {
    override fun invoke(ignored: Any?) {
        onFailure("获取失败")
    }
}
