/*
 * onResult may return any value; invoke discards it and always returns Unit.
 */
package com.garlerix.model

/**
 * modifyUserInfo 的失败回调：始终回 false 与原始消息。
 */
internal class UserInfoFailure(
    private val onResult: (Boolean, String) -> Any?,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        onResult(false, it)
    }
}
