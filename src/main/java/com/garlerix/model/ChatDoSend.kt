/*
 * Second stage of sending a private chat message: once the content and an optional warning are
 * ready, it hands them to the message model. It also attaches a result handler that carries the
 * original message and the sensitive-word flag for later reporting.
 */
package com.garlerix.model

import android.util.Log

/**
 * 真正发送私聊消息的回调：拿到 content/warning，调用 messageModel 完成发送。
 */
internal class ChatDoSend(
    private val targetUserId: String,
    private val onResult: (UserModel.SendMessageResult, error: String?, content: String) -> Unit,
    private val message: String,
    private val hasSensitiveWord: Boolean,
) : Function2<String, String?, Unit> {
    override fun invoke(content: String, warning: String?) {
        Log.d("sendMessage", "UserModel ==> sendChatMessage ==> in doSend")
        // Both content and message are passed down. Content is the text that is sent, and message
        // is kept so the handler can report the original text alongside it.
        Models.messageModel.sendChatMessage(
            targetUserId, content, warning,
            ChatSendResultHandler(
                onResult = onResult,
                content = content,
                targetUserId = targetUserId,
                message = message,
                warning = warning,
                hasSensitiveWord = hasSensitiveWord,
            ),
        )
    }
}
