/*
 * Handles a PK request response by sending one PK request message per returned admin user,
 * describing the current channel, topic and minutes, then reporting the collected user ids to
 * onSuccess.
 */
package com.garlerix.model

internal class PKModelRequestPK1(private val onSuccess: (List<String>) -> Unit, private val invitedChannelId:String, private val topic:String, private val minutes:Int):(RequestPKResponse)->Unit{
    override fun invoke(it: RequestPKResponse) {
        val currentChannel = Models.channelModel.currentChannel
        // With no current channel, no message is sent and onSuccess is never called.
        if (currentChannel != null) {
            val invitedAdminIds = mutableListOf<String>()
            it.adminUsers.forEach { adminUser ->
                invitedAdminIds.add(adminUser.userId)
                //调用发送消息api，每个消息对应一个被邀请的adminUser
                Models.messageModel.sendPKRequestMessage(
                    targetUserId = adminUser.userId,
                    invitedChannelId = invitedChannelId,
                    fromChannelId = currentChannel.channelId,
                    fromChannelName = currentChannel.channelName,
                    fromChannelIconUrl = currentChannel.iconUrl,
                    topic = topic,
                    minutes = minutes,
                    onResult = PKModelRequestPK1111
                )
            }
            // Ids keep response order; an empty adminUsers list yields an empty list.
            onSuccess(invitedAdminIds)
        }
    }
}
