/*
 * Routes an OrderStatusResponse reply by its parsed ResultCode, logging any non-success message
 * first. A success gives the payload to onSuccess and returns. Ban and invalid-token codes call
 * onFailure and then log out. The version-upgrade code notifies the channel model and passes an
 * empty message. The logoff-timer code defers to AppHelpers, and any other code reports the server
 * message.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

internal class RequestOderStatusResponseHandler(
        private val onSuccess:(OrderStatusResponse)->Unit,
        private val onFailure:(ResultCode, String?)->Unit
) : Function1<ServerResponse<OrderStatusResponse>,Unit> {
    override fun invoke(resp: ServerResponse<OrderStatusResponse>) {
        val code = ResultCode.parse(resp.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", resp.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> {
                // The order status payload goes to onSuccess without being inspected.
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
                Models.channelModel.onUnsupportedMiniGameError(resp.msg)
                onFailure.invoke(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val stringBuilder = StringBuilder()
                // A new builder is made for this call, and the code and onFailure are forwarded
                // with it.
                AppHelpers.reportFailure(resp, AppHelpers.appendMessage(resp, stringBuilder, "<>"), stringBuilder, onFailure, code)
            }
            else -> {
                // A default branch means unknown codes still reach onFailure.
                onFailure.invoke(code, resp.msg)
            }
        }
    }
}
