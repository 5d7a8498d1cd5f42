/*
 * Processes the server reply to a Google Pay notification: the parsed code either forwards a
 * possibly null GooglePayNotifyResponse to onSuccess, or passes a code and message to onFailure,
 * with a logout or a version notice for some codes.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class GooglePayNotifyResponseHandler(
    private val onSuccess: (GooglePayNotifyResponse?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<GooglePayNotifyResponse>) -> Unit {
    override fun invoke(response: ServerResponse<GooglePayNotifyResponse>) {
        val resultCode = ResultCode.parse(response.code)

        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg.orEmpty())
        }

        when (resultCode) {
            ResultCode.SUCCESS -> {
                onSuccess(response.data)
            }

            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                // The user is told of the ban through onFailure before logout begins.
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                // Version errors send the text to channelModel and leave onFailure with an empty
                // message.
                onFailure(resultCode, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                // Suffixing the message with <> applies only here.
                onFailure(resultCode, "${response.msg}<>")
            }

            else -> onFailure(resultCode, response.msg)
        }
    }
}
