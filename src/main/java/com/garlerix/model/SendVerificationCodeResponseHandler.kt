/*
 * Converts a server reply with an untyped payload into callbacks: the code becomes a ResultCode,
 * and non-success replies are logged. Success forwards data to onSuccess, and other codes reach
 * onFailure directly or via AppHelpers. Ban and invalid-token replies also log the user out.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class SendVerificationCodeResponseHandler(
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : Function1<ServerResponse<Any?>, Unit> {

    override fun invoke(response: ServerResponse<Any?>) {
        val code = ResultCode.parse(response.code)
        // Failures alone are logged, and a null msg is logged as an empty string.
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            // The caller's callback runs before logout with the invalid-token reason.
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                // The message is handed to the channel model, and onFailure receives an empty
                // string.
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // The builder is shared by both AppHelpers calls, so whatever appendMessage writes
                // reaches reportFailure.
                val builder = StringBuilder()
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> onFailure(code, response.msg)
        }
    }
}
