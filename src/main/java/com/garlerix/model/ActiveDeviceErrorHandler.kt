/*
 * Adapts a failure callback that takes a result code and message into a boolean result callback,
 * reporting false with the message and ignoring the code.
 */
package com.garlerix.model

class ActiveDeviceErrorHandler(
        private val onResult: (Boolean, String?) -> Unit) :
        (ResultCode, String?) -> Unit {
    override fun invoke(code: ResultCode, msg: String?) {
        onResult(false, msg)
    }
}
