/*
 * Routes the reply to a check-in-room request. A success passes a map of String keys to
 * ChatListOnlineData values to onSuccess. Other codes are logged and passed to onFailure. Ban and
 * invalid-token codes also trigger a logout with a matching reason.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class CheckInRoomResponseHandler(
        private val onSuccess: (Map<String, ChatListOnlineData>) -> Unit,
        private val onFailure: (ResultCode, String?) -> Unit) : (ServerResponse<Map<String, ChatListOnlineData>>) -> Unit {

    override fun invoke(response: ServerResponse<Map<String, ChatListOnlineData>>) {

        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            // The map comes from the reply data and is handed over as is.
            ResultCode.SUCCESS -> onSuccess.invoke(response.data)
            ResultCode.ERROR_BAN_IP -> {
                onFailure.invoke(code, response.msg)
                // This logout runs only after onFailure has returned.
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
                //封禁ip和设备,需要提示用户并且退出登录
            }
            ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            // An invalid token logs out with InvalidToken rather than BannedAccount.
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            // The channel model receives the server message, and the caller gets an empty string.
            ResultCode.ERROR_VERSION_UP -> {
                //需要更新
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure.invoke(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                //提示待确认注销
                onFailure.invoke(code, "<>${response.msg?:""}")
            }
            else -> onFailure.invoke(code, response.msg)
        }
    }
}
