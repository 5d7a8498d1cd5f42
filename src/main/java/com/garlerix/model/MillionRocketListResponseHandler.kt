/*
 * Routes the server reply for a list of MillionRocketResponseInfoBean entries: success delivers
 * the list, and every other parsed code calls onFailure, with some codes also triggering a logout
 * or a channel notice.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class MillionRocketListResponseHandler(
    private val onSuccess: (List<MillionRocketResponseInfoBean>) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<List<MillionRocketResponseInfoBean>>) -> Unit {
    override fun invoke(response: ServerResponse<List<MillionRocketResponseInfoBean>>) {
        val resultCode = ResultCode.parse(response.code)

        if (resultCode != ResultCode.SUCCESS) {
            // Failures are logged with the server message, or with empty text when it is absent.
            BLog.e("ServerResponse error", response.msg.orEmpty())
        }

        when (resultCode) {
            ResultCode.SUCCESS -> onSuccess(response.data)

            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                // A logout with InvalidToken follows the failure callback.
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(resultCode, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                // Callers receive the message for this case with <> appended.
                onFailure(resultCode, "${response.msg}<>")
            }

            else -> onFailure(resultCode, response.msg)
        }
    }

}
