/*
 * Handles a follow result by localizing the follow-back info and, when that info carries a
 * message, sending the message as a chat message to the target before reporting. With no message,
 * the callback gets (null, null) at once. Otherwise it gets the info together with a send result
 * derived from the chat send outcome.
 */
package com.garlerix.model

internal class FollowUserHandler(
    private val targetId: String,
    private val onSuccess: (UserModel.FollowBackInfo?, UserModel.SendMessageResult?) -> Unit
) : (FollowBackInfoBean) -> Unit {
    override fun invoke(p1: FollowBackInfoBean) {
        val followBackInfo = p1.getLocalized()
        val id = targetId
        val callback = onSuccess
        if (followBackInfo.message == null) {
            callback.invoke(null, null)
        } else {
            Models.messageModel.sendChatMessage(
                id,
                followBackInfo.message,
                null,
                { success, code ->
                    if (success) {
                        callback.invoke(followBackInfo, UserModel.SendMessageResult.Success)
                    } else {
                        // A failed send maps code 3 to Unreachable, 4 to CachedByServer and 6 to
                        // InvalidUserId; any other code, such as 5, maps to Failure.
                        callback.invoke(
                            followBackInfo,
                            when (code) {
                                3 -> UserModel.SendMessageResult.Unreachable
                                4 -> UserModel.SendMessageResult.CachedByServer
                                6 -> UserModel.SendMessageResult.InvalidUserId
                                else -> UserModel.SendMessageResult.Failure
                            }
                        )
                    }
                }
            )
        }
    }

}
