/*
 * Handles the response to a single-seat lock request, which returns a channel bean. The result
 * code is parsed once and drives a when. Success passes the bean on, and failures call onFailure,
 * with ban, token and version codes triggering extra model calls. Non-success messages are logged
 * up front.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers

import tv.danmaku.android.log.BLog

class LockChannelSeatResponseHandler(
    private val onSuccess: (ChannelBean?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<ChannelBean>) -> Unit {
    override operator fun invoke(response: ServerResponse<ChannelBean>) {
        val code = ResultCode.parse(response.code)
        if (code !== ResultCode.SUCCESS) {
            // Logs with an empty string when msg is null, so the log call always receives a
            // non-null message.
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess.invoke(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                // This branch covers both ERROR_BAN_IP and ERROR_BAN_DEVICE, and both log out with
                // BannedAccount after the report.
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure.invoke(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // Reports the failure with a message assembled from the response
                val builder = StringBuilder()
                // A new builder is made for each response, filled by appendMessage, then passed
                // with its result to reportFailure.
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> {
                onFailure.invoke(code, response.msg)
            }
        }
    }
}
