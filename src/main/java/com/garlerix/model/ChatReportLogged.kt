/*
 * Final callback of the chat report call; it ignores both the success flag and the message, and
 * writes a fixed debug line.
 */
package com.garlerix.model

import android.util.Log

/** 上报私聊消息后的回调，仅输出一行 log。 */
internal data object ChatReportLogged : Function2<Boolean, String, Unit> {
    override fun invoke(success: Boolean, message: String) {
        Log.d("sendMessage", "UserModel ==> doSend ==> Models.messageModel.sendChatMessage ==> onResult")
    }
}
