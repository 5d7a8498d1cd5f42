/*
 * Routes a response carrying user settings by its parsed result code. Success passes the settings
 * to onSuccess, and any other code calls onFailure once. Ban and invalid-token codes are followed
 * by a logout through the shared user model.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class IdCardAllInfoVerifyResponseHandler(
    private val onSuccess: (LoginResponse.UserSetting?) -> Unit,
    private val onFailure: (ResultCode?, String?) -> Unit
) : (ServerResponse<LoginResponse.UserSetting>) -> Unit {

    override fun invoke(response: ServerResponse<LoginResponse.UserSetting>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                // Failure is reported first and the logout comes second; the reason passed tells a
                // ban apart from a bad token.
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }


            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER ->{
                // The message is wrapped between "<>" and "</>" markers, so "wait" reaches
                // onFailure as "<>wait</>".
                onFailure(code, "<>${response.msg}</>")
            }
            else -> onFailure(code, response.msg)
        }
    }
}
