/*
 * Handles the reply to a WeChat ticket request whose payload is untyped: success passes the raw
 * data on, and failures go to onFailure, with a logout or a channel notice for specific codes.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class GenerateWechatTicketResponseHandler(
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<Any?>) -> Unit {
    override fun invoke(response: ServerResponse<Any?>) {
        val resultCode = ResultCode.parse(response.code)

        // Logging happens before dispatch, so even codes handled by the else branch leave a trace.
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg.orEmpty())
        }

        when (resultCode) {
            ResultCode.SUCCESS -> onSuccess(response.data)

            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                // An empty string replaces the server message, which went to channelModel instead.
                onFailure(resultCode, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                onFailure(resultCode, "${response.msg}<>")
            }

            else -> onFailure(resultCode, response.msg)
        }
    }
}
