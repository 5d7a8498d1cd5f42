/*
 * Routes a dress-purchase server reply to one of two callbacks. The parsed result code decides
 * which one runs. A success passes the DressOperationResponse data on. A ban or invalid-token code
 * reports the failure and then logs the user out with a matching reason.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class BuyDressResponseHandler(
        private val onSuccess: (DressOperationResponse) -> Unit,
        private val onFailure: (ResultCode, String?) -> Unit) : (ServerResponse<DressOperationResponse>) -> Unit {

    override fun invoke(response: ServerResponse<DressOperationResponse>) {
        val code = ResultCode.parse(response.code)
        // Only failures are logged, and a null message is logged as an empty string.
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess.invoke(response.data)
            ResultCode.ERROR_BAN_IP -> {
                onFailure.invoke(code, response.msg)
                // Both ban codes log out with the same reason, and only the token error uses
                // InvalidToken.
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
            ResultCode.ERROR_LOGOFF_TIMER -> {
                //提示待确认注销
                onFailure.invoke(code, "<>${response.msg?:""}")
            }
            else -> onFailure.invoke(code, response.msg)
        }
    }
}
