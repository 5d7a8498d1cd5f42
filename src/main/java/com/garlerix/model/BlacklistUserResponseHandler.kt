/*
 * Routes a blacklist-user server reply to one of two callbacks. The parsed result code picks
 * onSuccess with the reply data, or onFailure with the code and a message. Ban and invalid-token
 * codes also log the user out through the shared user model.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class BlacklistUserResponseHandler(
        private val onSuccess: (Any?) -> Unit,
        private val onFailure: (ResultCode, String?) -> Unit) : (ServerResponse<Any?>) -> Unit {

    override fun invoke(response: ServerResponse<Any?>) {
        val code = ResultCode.parse(response.code)
        // Every non-success code is logged, including the ones handled by the else branch.
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess.invoke(response.data)
            ResultCode.ERROR_BAN_IP -> {
                onFailure.invoke(code, response.msg)
                // The failure callback runs before logout, so the caller receives the server
                // message first.
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
                //封禁ip和设备,需要提示用户并且退出登录
            }
            ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                //需要更新
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                // The server message goes to the channel model here, and the caller receives an
                // empty string instead.
                onFailure.invoke(code, "")
            }
            // Only this case adds the "<>" prefix to the message and turns a null message into an
            // empty string.
            ResultCode.ERROR_LOGOFF_TIMER -> {
                //提示待确认注销
                onFailure.invoke(code, "<>${response.msg?:""}")
            }
            else -> onFailure.invoke(code, response.msg)
        }
    }
}
