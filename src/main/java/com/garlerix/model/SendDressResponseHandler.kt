/*
 * Routes a send-dress reply to callbacks: the code is parsed into ResultCode, failures are logged,
 * and success passes the possibly null SendDressResp to onSuccess. Failures reach onFailure
 * directly or via AppHelpers. Ban and invalid-token codes also log the user out.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class SendDressResponseHandler(
    private val onSuccess: (DressModel.SendDressResp?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : Function1<ServerResponse<DressModel.SendDressResp>, Unit> {

    override fun invoke(response: ServerResponse<DressModel.SendDressResp>) {
        val code = ResultCode.parse(response.code)
        // Non-success replies alone are logged, and a null msg is logged as an empty string.
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            // The caller's onFailure runs before logout with the banned-account reason.
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                // The message goes to the channel model, and onFailure receives an empty string in
                // its place.
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // Both AppHelpers calls share this builder, so what appendMessage writes into it
                // is seen by reportFailure.
                val builder = StringBuilder()
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> onFailure(code, response.msg)
        }
    }
}
