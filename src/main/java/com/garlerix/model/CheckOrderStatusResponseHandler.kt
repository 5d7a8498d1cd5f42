/*
 * Routes the reply to an order-status check. A success passes the possibly null Boolean data to
 * onSuccess. Every other code is logged and then passed to onFailure. Ban and invalid-token codes
 * also log the user out.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class CheckOrderStatusResponseHandler(
        private val onSuccess: (Boolean?) -> Unit,
        private val onFailure: (ResultCode, String?) -> Unit) : (ServerResponse<Boolean?>) -> Unit {

    override fun invoke(response: ServerResponse<Boolean?>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            // The Boolean is passed on unchanged, including when it is null.
            ResultCode.SUCCESS -> onSuccess.invoke(response.data)
            // Both ban codes report first and then log out with BannedAccount.
            ResultCode.ERROR_BAN_IP -> {
                onFailure.invoke(code, response.msg)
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
                onFailure.invoke(code, "")
            }
            // Here the message gains the "<>" prefix, and a null message becomes an empty string.
            ResultCode.ERROR_LOGOFF_TIMER -> {
                //提示待确认注销
                onFailure.invoke(code, "<>${response.msg?:""}")
            }
            else -> onFailure.invoke(code, response.msg)
        }
    }
}
