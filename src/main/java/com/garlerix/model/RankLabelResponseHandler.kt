/*
 * Delivers a rank label from a server response, or an error, to the caller. The code is parsed
 * into a ResultCode, logged when not SUCCESS, and dispatched in a when. It hands over data on
 * success, logs out after failure for ban and token codes, sends a notice to the channel model for
 * version-up, and builds a report with a builder for the logoff timer.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class RankLabelResponseHandler(
    val onSuccess: (RankLabel?) -> Unit,
    val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<RankLabel>) -> Unit {
    override fun invoke(response: ServerResponse<RankLabel>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> {
                onSuccess(response.data)
            }
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                // IP and device bans share one branch and the same BannedAccount logout reason.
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
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> {
                onFailure(code, response.msg)                
            }
        }
    }
}
