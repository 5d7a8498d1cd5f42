/*
 * Routes a server reply to exactly one outcome: the raw code is parsed into a ResultCode, any
 * non-success code is logged, and the parsed code picks the branch. A success hands the payload to
 * onSuccess and returns. Ban and invalid-token codes call onFailure first, then log the user out
 * with the matching reason.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

internal class ReportUserResponseHandler(
        private val onSuccess:(Any?)->Unit,
        private val onFailure:(ResultCode,String?)->Unit
) : Function1<ServerResponse<Any>,Unit>{

    override fun invoke(resp: ServerResponse<Any>) {
        val code = ResultCode.parse(resp.code)
        if (code != ResultCode.SUCCESS) {
            // A null message is logged as an empty string.
            BLog.e("ServerResponse error", resp.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> {
                onSuccess.invoke(resp.data)
                return
            }
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(code, resp.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(code, resp.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                // The server message goes to the channel model, so onFailure receives an empty
                // string rather than resp.msg.
                Models.channelModel.onUnsupportedMiniGameError(resp.msg)
                onFailure.invoke(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val stringBuilder = StringBuilder()
                // The builder is filled by appendMessage using the "<>" argument, and that result,
                // the builder, onFailure and the code all go to reportFailure.
                AppHelpers.reportFailure(resp, AppHelpers.appendMessage(resp, stringBuilder, "<>"), stringBuilder, onFailure, code)
            }
            else -> {
                onFailure.invoke(code, resp.msg)
            }
        }
    }
}
