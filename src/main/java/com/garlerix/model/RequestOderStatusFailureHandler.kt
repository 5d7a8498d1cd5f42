/*
 * Adapts a two-argument failure callback to one that keeps only the message and drops the code.
 */
package com.garlerix.model

internal class RequestOderStatusFailureHandler(
        private val onFailure:(String?)->Unit
) : Function2<ResultCode,String,Unit> {
    override fun invoke(code: ResultCode, s: String) {
        onFailure.invoke(s)
    }
}
