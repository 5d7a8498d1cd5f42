/*
 * Success callback that stores a non-null avatar URL in avatarMap under targetUserId, then reports
 * true even when the user is null.
 */
package com.garlerix.model

internal class ChannelModelLoadSimpleUser1(
    private val onResult: (Boolean, UserModel.User?) -> Unit,
    private val channelModel: ChannelModel,
    private val targetUserId: String
) : (UserModel.User?) -> Unit {
    override fun invoke(data: UserModel.User?) {
        data?.avatarUrl?.let { channelModel.avatarMap[targetUserId] = it }
        onResult(true, data)
    }
}
