/*
 * Last stage of a private chat send: it turns the server outcome into a SendMessageResult for the
 * caller, then reports the message.
 */
package com.garlerix.model

/**
 * sendChatMessage 真正发送后的结果回调：根据 success / errorCode 把枚举映射出去，
 * 发送成功或 errorCode 为 4 时再上报这条私聊消息。
 */
internal class ChatSendResultHandler(
    private val onResult: (UserModel.SendMessageResult, error: String?, content: String) -> Unit,
    private val content: String,
    private val targetUserId: String,
    private val message: String,
    private val warning: String?,
    private val hasSensitiveWord: Boolean,
) : Function2<Boolean, Int?, Unit> {
    override fun invoke(success: Boolean, errorCode: Int?) {
        if (success)
        {
            onResult(UserModel.SendMessageResult.Success, null, content)
        }
        else
        {
            // Each code maps to one result; for example, errorCode 6 gives InvalidUserId, while
            // null or any unlisted code such as 5 falls to Failure.
            onResult(when (errorCode){
                3 -> UserModel.SendMessageResult.Unreachable
                4 -> UserModel.SendMessageResult.CachedByServer
                6 -> UserModel.SendMessageResult.InvalidUserId
                else -> UserModel.SendMessageResult.Failure
            }, null, content)
        }
        // Runs after onResult in both branches. A code 4 send is reported with the cached flag
        // true, and a plain success with it false.
        if (success || errorCode == 4)
        {
            Models.service.reportPrivateChatMessage(
                targetUserId, content, message, warning, hasSensitiveWord, errorCode == 4,
                ChatReportLogged,
            )
        }
    }
}
