/*
 * Maps the server reply to a quit-family request onto the caller's callbacks. The parsed code
 * drives a when, and every non-success code is first logged with its message, or with an empty
 * string when the message is null. Ban and invalid-token codes also log the user out after
 * onFailure runs, and a version-up code is passed to the channel model.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class QuitFamilyResponseHandler(
    val onSuccess: (Any?) -> Unit,
    val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<Any>) -> Unit {
    override fun invoke(response: ServerResponse<Any>) {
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
                // AppHelpers.appendMessage is evaluated before AppHelpers.reportFailure, and both share this builder.
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> {
                // Any code without its own branch reaches the caller with the raw, possibly null,
                // message.
                onFailure(code, response.msg)                
            }
        }
    }
}
