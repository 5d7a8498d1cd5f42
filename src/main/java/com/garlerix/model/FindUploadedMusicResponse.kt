/*
 * Handles a ServerResponse<MusicBean> by calling one callback chosen from the parsed result code.
 * On SUCCESS the bean goes to onSuccess, and on any other code onFailure receives the code and a
 * message. Each non-success code is logged beforehand, and the ban and token codes log the user
 * out once onFailure has run.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

/**
 * 服务器返回后的处理
 */
class FindUploadedMusicResponse(
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (ResultCode, String) -> Unit
) : (ServerResponse<MusicBean>) -> Unit {
    override fun invoke(response: ServerResponse<MusicBean>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when(code) {
            // 成功
            ResultCode.SUCCESS -> {
                onSuccess(response.data)
            }

            // 失败
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                // 被拉黑账号
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                // token失效
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                // Before onFailure is called, the server message goes to the channel model, and
                // onFailure receives an empty string.
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // 消息与数据以 "<>" 拼接后回调
                val msg = StringBuilder()
                // For instance, msg "wait" and data 30 are joined as "wait<>30".
                msg.append(response.msg).append("<>").append(response.data)
                onFailure(code, msg.toString())
            }
            else -> {
                onFailure(code, response.msg)
            }
        }
    }
}
