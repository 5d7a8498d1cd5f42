/*
 * Handles the reply to an account-unbind request, passing the untyped payload to onSuccess or a
 * parsed ResultCode with a message to onFailure. Every non-success code is logged before the
 * branch is chosen. Some failure codes also change app-wide state through Models: two ban codes
 * and an invalid-token code trigger logout, and the version-up code goes to the channel model.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class UnBindAccountResponseHandler(
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<Any>) -> Unit {
    override fun invoke(p1: ServerResponse<Any>) {
        val errorCode = ResultCode.parse(p1.code)
        if (errorCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", p1.msg ?: "")
        }
        when {
            errorCode == ResultCode.SUCCESS -> { // Handle the success case
                onSuccess.invoke(p1.data)
            }
            errorCode == ResultCode.ERROR_BAN_IP || errorCode == ResultCode.ERROR_BAN_DEVICE -> { // The IP is banned or device is banned
                onFailure.invoke(errorCode, p1.msg)
                // onFailure runs first, so the caller sees the ban code before logout is requested
                // with the BannedAccount reason.
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            errorCode == ResultCode.ERROR_VALID_TOKEN -> { // Session is invalid (e.g, token invalid)
                onFailure.invoke(errorCode, p1.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            errorCode == ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(p1.msg)
                onFailure.invoke(errorCode, "")
            }
            errorCode == ResultCode.ERROR_LOGOFF_TIMER -> {
                onFailure(errorCode, "${p1.msg}<>")
            }
            else -> { // All other errors
                onFailure.invoke(errorCode, p1.msg)
            }
        }
    }
}
