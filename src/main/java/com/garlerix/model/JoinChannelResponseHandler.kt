/*
 * Maps a join-channel server response onto an onSuccess or onFailure call using the parsed result
 * code. Non-success codes are logged first. Ban and invalid-token codes report the failure and
 * then log the user out, and a version-upgrade code is forwarded to the channel model.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class JoinChannelResponseHandler(
    private val onSuccess: (JoinChannelResponse?) -> Unit,
    private val onFailure: (ResultCode?, String?) -> Unit,
) : (ServerResponse<JoinChannelResponse>) -> Unit {
    override fun invoke(response: ServerResponse<JoinChannelResponse>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            // The payload is passed on without checking it, so onSuccess must accept null.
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
                // onFailure gets an empty message because the text has already gone to the channel
                // model.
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
