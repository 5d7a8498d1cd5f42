/*
 * Converts a user-settings server response into a single onSuccess or onFailure call, chosen by
 * the parsed result code. Banned IPs or devices and invalid tokens also log the user out after the
 * failure is reported. A version-upgrade code is passed to the channel model before the failure
 * callback runs.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class IdentityCardVerifyResponseHandler(
    private val onSuccess: (LoginResponse.UserSetting?) -> Unit,
    private val onFailure: (ResultCode?, String?) -> Unit
) : (ServerResponse<LoginResponse.UserSetting>) -> Unit {

    override fun invoke(response: ServerResponse<LoginResponse.UserSetting>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> {
                onSuccess(response.data)
            }
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                // A banned IP and a banned device share this branch and the same logout reason.
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }


            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                // The channel model receives the server text, so the caller gets an empty message.
                onFailure(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER ->{
                onFailure(code, "<>${response.msg}</>")
            }
            else -> onFailure(code, response.msg)
        }
    }
}
