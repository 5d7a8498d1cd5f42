/*
 * Success callback that localizes the target info and passes it to the shared user model before
 * giving it to onSuccess.
 */
package com.garlerix.model

internal class ChannelModelLoadTargetInfo1(
    private val onSuccess: (UserModel.TargetUser) -> Unit
) : (TargetInfoBean) -> Unit {
    override fun invoke(result: TargetInfoBean) {
        val targetUser = result.getLocalized()
        Models.userModel.handleTargetInfo(targetUser)
        onSuccess(targetUser)
    }
}
