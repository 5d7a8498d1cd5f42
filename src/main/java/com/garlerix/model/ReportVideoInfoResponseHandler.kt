/*
 * Maps a reply's raw code to a ResultCode and dispatches it, logging every non-success message
 * first. A success passes the payload to onSuccess. Both ban codes and the invalid-token code
 * notify onFailure before the user model logs out, with BannedAccount or InvalidToken as the
 * reason.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

internal class ReportVideoInfoResponseHandler(
        private val onSuccess:(Any?)->Unit,
        private val onFailure:(ResultCode,String?)->Unit
) : Function1<ServerResponse<Any>,Unit>{

    override fun invoke(resp: ServerResponse<Any>) {
        val code = ResultCode.parse(resp.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", resp.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> {
                onSuccess.invoke(resp.data)
                // This return skips the failure branches below; no other branch returns early.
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
                // The message is handed to the channel model, and onFailure gets an empty string
                // instead.
                Models.channelModel.onUnsupportedMiniGameError(resp.msg)
                onFailure.invoke(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val stringBuilder = StringBuilder()
                // reportFailure receives the code and onFailure here, not this branch.
                AppHelpers.reportFailure(resp, AppHelpers.appendMessage(resp, stringBuilder, "<>"), stringBuilder, onFailure, code)
            }
            else -> {
                onFailure.invoke(code, resp.msg)
            }
        }
    }
}
