/*
 * Reports success as onResult(true, ...), using an empty message and a null list when the data is
 * null.
 */
package com.garlerix.model

/**
 * 成功返回后的处理
 */
class DoWithTargetInFamilySuccess(private val onResult: (Boolean, String, List<String>?) -> Unit) : (MemberOperateResponse?) -> Unit {
    override fun invoke(data: MemberOperateResponse?) {
        onResult(true, data?.message ?: "", data?.unRemoveList)
    }
}
