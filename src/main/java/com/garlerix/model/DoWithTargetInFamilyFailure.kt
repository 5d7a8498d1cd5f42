/*
 * Reports failure as onResult(false, message, null) and drops the result code.
 */
package com.garlerix.model

/**
 * 失败后的处理
 */
class DoWithTargetInFamilyFailure(private val onResult: (Boolean, String, List<String>?) -> Unit) : (ResultCode, String) -> Unit {
    override fun invoke(resultCode: ResultCode, message: String) {
        onResult(false, message, null)
    }
}
