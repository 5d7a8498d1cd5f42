/*
 * Routes the reply to a change-phone request. A success passes the reply data to onSuccess. Any
 * other code is logged and passed to onFailure. Ban and invalid-token codes are followed by a
 * logout on the user model.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class ChangePhoneResponseHandler(
        private val onSuccess: (Any?) -> Unit,
        private val onFailure: (ResultCode, String?) -> Unit) : (ServerResponse<Any?>) -> Unit {

    override fun invoke(response: ServerResponse<Any?>) {
        val code = ResultCode.parse(response.code)
        // This logs only when the code is not SUCCESS, before any callback runs.
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess.invoke(response.data)
            ResultCode.ERROR_BAN_IP -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
                //封禁ip和设备,需要提示用户并且退出登录
            }
            // A device ban uses the same logout reason as an IP ban.
            ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            // Here the channel model receives the server message first, and onFailure then gets an
            // empty string.
            ResultCode.ERROR_VERSION_UP -> {
                //需要更新
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure.invoke(code, "")
            }
            // This is the only branch that reshapes the message: it adds the "<>" prefix and turns
            // null into an empty string.
            ResultCode.ERROR_LOGOFF_TIMER -> {
                //提示待确认注销
                onFailure.invoke(code, "<>${response.msg?:""}")
            }
            else -> onFailure.invoke(code, response.msg)
        }
    }
}
