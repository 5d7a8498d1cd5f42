/*
 * Sends a server reply with untyped data to the caller's callbacks, after mapping its raw code
 * through ResultCode.parse and logging any non-success code. On success, response.data goes to
 * onSuccess unchanged.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class ClickQuickInputResponseHandler(
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (ResultCode, String) -> Unit
) : (ServerResponse<Any>) -> Unit {

    override fun invoke(response: ServerResponse<Any>) {
        val code = ResultCode.parse(response.code)

        if (code != ResultCode.SUCCESS) {
            BLog.e(
                "ServerResponse error",
                response.msg ?: ""
            )
        }

        when (code) {

            ResultCode.SUCCESS
            -> onSuccess(
                response.data
            )

            // Both ban codes share one path: the caller gets the server message first, and then
            // logout runs with LogoutReason.BannedAccount.
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            // The channel model receives the server message here, while onFailure is called with
            // empty text.
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(code, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }

            else -> {
                onFailure(code, response.msg)
            }
        }
    }
}
