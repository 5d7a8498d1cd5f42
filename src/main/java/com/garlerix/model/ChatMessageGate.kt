/*
 * First stage of a chat send: it receives the limit-check outcome and either stops with IsLimited
 * or continues into doSend. ChatDoSend's invoke has the same shape as doSend.
 */
package com.garlerix.model

import android.util.Log

/**
 * sendChatMessage 的限制检查回调：被限制时回 IsLimited 与错误信息，
 * 否则把 content 与 warning 交给 [doSend] 发送。
 */
internal class ChatMessageGate(
    private val onResult: (UserModel.SendMessageResult, error: String?, content: String) -> Unit,
    private val doSend: (content: String, warning: String?) -> Unit,
) : Function4<Boolean, String, String, String?, Unit> {
    override fun invoke(
        isLimited: Boolean,
        error: String,
        content: String,
        warning: String?,
    ) {
        if (isLimited)
        {
            Log.d("sendMessage", "UserModel ==> sendChatMessage ==> isLimited")
            // The error string is surfaced only on this branch, and the warning is dropped because
            // nothing is sent.
            onResult(UserModel.SendMessageResult.IsLimited, error, content)
        }
        else
        {
            Log.d("sendMessage", "UserModel ==> sendChatMessage ==> !isLimited")
            // The error is ignored here, while the warning travels on so the send step can attach
            // it.
            doSend(content, warning)
        }
    }
}
