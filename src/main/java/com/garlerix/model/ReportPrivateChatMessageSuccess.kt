/*
 * Discards the response data and calls onResult with true and an empty string.
 */
package com.garlerix.model

class ReportPrivateChatMessageSuccess(
    private val onResult: Function2<Boolean, String, Unit>
): Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        onResult(true, "")
    }
}
