/*
 * Handles a like-moment response whose payload is untyped (Any?), choosing the callback by its
 * parsed result code. Success forwards the raw data. Every failure reaches onFailure once, and ban
 * and invalid-token codes then log the user out.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class LikeMomentResponseHandler(
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (ResultCode?, String?) -> Unit,
) : (ServerResponse<Any?>) -> Unit {
    override fun invoke(response: ServerResponse<Any?>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                // The logout follows onFailure and uses the banned-account reason for both ban
                // codes.
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }


            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                // The text goes to the channel model, and onFailure receives "".
                onFailure(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER ->{
                onFailure(code, "<>${response.msg}</>")
            }
            else -> onFailure(code, response.msg)
        }
    }
}
