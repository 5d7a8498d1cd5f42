/*
 * Delivers a server reply holding loaded messages to onSuccess, or reports its parsed result code
 * to onFailure. Every non-success reply is logged. Ban and token codes then log out through
 * Models.userModel, version codes go to Models.channelModel, and the logoff-timer code goes to
 * AppHelpers.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class MessagesResponseHandler(
        private val onSuccess: (LoadMessagesResponse) -> Unit,
        private val onFailure: (ResultCode, String?) -> Unit
) :
        (ServerResponse<LoadMessagesResponse>) -> Unit {
    override fun invoke(response: ServerResponse<LoadMessagesResponse>) {
        val errCode = ResultCode.parse(response.code)
        if (errCode != ResultCode.SUCCESS) {
            // The log is written for every failure branch, including the else branch, before the
            // when dispatches.
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (errCode) {
            ResultCode.SUCCESS ->
                onSuccess(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(errCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(errCode, response.msg)
                // Invalid tokens log out with their own InvalidToken reason, distinct from the
                // BannedAccount reason shared by both ban codes.
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(errCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // delegates the logoff-timer failure to shared helpers, sharing one builder
                val builder = StringBuilder()
                AppHelpers.appendMessage(response, builder, "<>").let {
                    AppHelpers.reportFailure(response, it, builder, onFailure, errCode)
                }
            }
            else ->
                onFailure(errCode, response.msg)
        }
    }
}
