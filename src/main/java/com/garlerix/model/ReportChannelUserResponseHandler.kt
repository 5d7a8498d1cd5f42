/*
 * Routes an untyped response. On SUCCESS the nullable data goes to onSuccess. Other codes are
 * logged, then reach onFailure directly or through AppHelpers, with a logout or a channel notice
 * for some codes.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class ReportChannelUserResponseHandler(
    private val onSuccess: Function1<Any?, Unit>,
    private val onFailure: Function2<ResultCode, String?, Unit>
): Function1<ServerResponse<Any>, Unit> {
    override fun invoke(response: ServerResponse<Any>) {
        val resultCode = response.code.let { ResultCode.parse(it) }
        if (resultCode != ResultCode.SUCCESS) {
            // A null server message is logged as an empty string instead.
            BLog.e("ServerResponse error", response.msg ?: "")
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
                // The channel model gets the server message, while onFailure gets only the code
                // and an empty string.
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, resultCode)
            }
            else -> {
                onFailure(resultCode, response.msg)
            }
        }
    }
}
