/*
 * Routes a settings reply to its callbacks: on SUCCESS the SettingInfoResponse payload goes to
 * onSuccess, and every other code is logged and goes to onFailure. Codes for a banned IP or
 * device, or for an invalid token, also call Models.userModel.logout with a matching reason.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

/**
 * Handles user setting info response callback
 */
class UserSettingInfoResponseHandler(
    private val onSuccess: (SettingInfoResponse) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<SettingInfoResponse>) -> Unit {
    override fun invoke(response: ServerResponse<SettingInfoResponse>) {
        val resultCode = ResultCode.parse(response.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        if (resultCode == ResultCode.SUCCESS) {
            onSuccess.invoke(response.data)
        } else if (resultCode == ResultCode.ERROR_BAN_IP || resultCode == ResultCode.ERROR_BAN_DEVICE) {
            // onFailure runs before logout, so the caller's failure handling finishes before the
            // logout call starts; the token branch below keeps the same order.
            onFailure.invoke(resultCode, response.msg)
            Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
        } else if (resultCode == ResultCode.ERROR_VALID_TOKEN) {
            onFailure.invoke(resultCode, response.msg)
            Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
        } else if (resultCode == ResultCode.ERROR_VERSION_UP) {
            Models.channelModel.onUnsupportedMiniGameError(response.msg)
            onFailure.invoke(resultCode, "")
        } else if (resultCode == ResultCode.ERROR_LOGOFF_TIMER) {
            onFailure.invoke(resultCode, response.msg + "<>" + response.data)
        } else {
            onFailure.invoke(resultCode, response.msg)
        }
    }
}
