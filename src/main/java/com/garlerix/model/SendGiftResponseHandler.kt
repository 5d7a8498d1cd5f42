/*
 * Routes a send-gift reply to callbacks: its code is parsed into ResultCode and any failure is
 * logged. Success passes the possibly null SendGiftResponse to onSuccess, and failures reach
 * onFailure directly or through AppHelpers. Ban and invalid-token codes also trigger logout.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class SendGiftResponseHandler(
    private val onSuccess: (SendGiftResponse?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : Function1<ServerResponse<SendGiftResponse>, Unit> {

    override fun invoke(response: ServerResponse<SendGiftResponse>) {
        val code = ResultCode.parse(response.code)
        // Only failures are logged, and a missing msg is logged as an empty string.
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            // IP and device bans share one logout reason, and the caller is told before logout.
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                // The channel model gets the message, and onFailure is called with an empty
                // string.
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // One builder is passed to both calls, so reportFailure sees whatever
                // appendMessage adds to it.
                val builder = StringBuilder()
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> onFailure(code, response.msg)
        }
    }
}
