/*
 * Processes the server reply to recovering from logoff. Its code is parsed and, unless it is
 * SUCCESS, logged. The when then either passes the data to onSuccess or reports failure, logging
 * the user out for ban and invalid-token codes. The logoff-timer code takes a separate route that
 * builds its message through AppHelpers.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class RecoverLogoffResponseHandler(
    val onSuccess: (Any) -> Unit,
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
                // Arguments are evaluated left to right, so appendMessage writes into builder
                // before reportFailure receives it.
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> {
                onFailure(code, response.msg)                
            }
        }
    }
}
