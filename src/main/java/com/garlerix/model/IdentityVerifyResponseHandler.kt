/*
 * Interprets a user-settings response by its result code and calls back exactly once. Success
 * forwards the payload. Every other code is logged and reported through onFailure, and the ban and
 * token cases then call logout on the global user model.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class IdentityVerifyResponseHandler(
    private val onSuccess: (LoginResponse.UserSetting?) -> Unit,
    private val onFailure: (ResultCode?, String?) -> Unit
) : (ServerResponse<LoginResponse.UserSetting>) -> Unit {

    override fun invoke(response: ServerResponse<LoginResponse.UserSetting>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            // The log records the raw message, or an empty string when the server sent none.
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess(response.data)    //认证成功
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }


            ResultCode.ERROR_VERSION_UP -> {
                // The channel model handles the message first; onFailure then gets "" rather than
                // the text.
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER ->{
                onFailure(code, "<>${response.msg}</>")
            }
            else -> onFailure(code, response.msg)
        }
    }
}
