/*
 * Converts one server reply into callbacks: its code becomes a ResultCode, failures are logged,
 * and success sends the untyped data to onSuccess. Other codes reach onFailure directly or via
 * AppHelpers. Banned-account and invalid-token replies also log the user out.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class SendBobaVerificationCodeResponseHandler(
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : Function1<ServerResponse<Any?>, Unit> {

    override fun invoke(response: ServerResponse<Any?>) {
        val code = ResultCode.parse(response.code)
        // Only non-success replies are logged, and a null msg appears as an empty string.
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            // onFailure runs first, and then logout with the invalid-token reason.
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                // The channel model receives the message, and onFailure gets an empty string.
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // A single builder is shared by both AppHelpers calls, so reportFailure sees
                // anything appendMessage added.
                val builder = StringBuilder()
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> onFailure(code, response.msg)
        }
    }
}
