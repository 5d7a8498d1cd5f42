/*
 * Turns a join-family server response into exactly one callback chosen by its parsed result code.
 * Success forwards the data. Every failure code is logged and sent to onFailure, and bans and
 * invalid tokens also log the user out through the user model.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class JoinFamilyResponseHandler(
    private val onSuccess: (JoinFamilyResponse?) -> Unit,
    private val onFailure: (ResultCode?, String?) -> Unit,
) : (ServerResponse<JoinFamilyResponse>) -> Unit {
    override fun invoke(response: ServerResponse<JoinFamilyResponse>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            // Logging happens for every non-success code, before the branch is chosen.
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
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
                // Wrapping example: a message "later" reaches onFailure as "<>later</>".
                onFailure(code, "<>${response.msg}</>")
            }
            else -> onFailure(code, response.msg)
        }
    }
}
