/*
 * Maps a ServerResponse of ApplySignInfo to its callbacks: the parsed ResultCode selects plain
 * success, a plain failure, or a failure that also logs the user out or alerts
 * Models.channelModel.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class ApplySignInfoResponseHandler(
    private val onSuccess: (ApplySignInfo?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<ApplySignInfo>) -> Unit {
    override fun invoke(response: ServerResponse<ApplySignInfo>) {
        val resultCode = ResultCode.parse(response.code)

        // Every non-success code is logged first, and a null msg is logged as empty text.
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg.orEmpty())
        }

        when (resultCode) {
            ResultCode.SUCCESS -> onSuccess(response.data)

            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, response.msg)
                // Ban codes report to onFailure before logging out with the BannedAccount reason.
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                // The server text goes only to channelModel here; onFailure receives an empty
                // string.
                onFailure(resultCode, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                onFailure(resultCode, "${response.msg}<>")
            }

            else -> onFailure(resultCode, response.msg)
        }
    }
}
