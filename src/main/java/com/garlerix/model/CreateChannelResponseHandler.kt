/*
 * Dispatches the reply to a channel creation request. The JoinChannelResponse payload reaches
 * onSuccess only when the parsed code is SUCCESS, and every other code is logged and then goes to
 * a failure branch.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class CreateChannelResponseHandler(
    private val onSuccess: (JoinChannelResponse?) -> Unit,
    private val onFailure: (ResultCode, String) -> Unit
) : (ServerResponse<JoinChannelResponse>) -> Unit {

    override fun invoke(response: ServerResponse<JoinChannelResponse>) {
        val code = ResultCode.parse(response.code)

        if (code != ResultCode.SUCCESS) {
            BLog.e(
                "ServerResponse error",
                response.msg ?: ""
            )
        }

        // Any code without its own branch falls to else, which calls onFailure with the server
        // message and triggers no logout or model call.
        when (code) {

            ResultCode.SUCCESS
            -> onSuccess(
                response.data
            )

            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            // Version errors are forwarded to channelModel with the server text before onFailure
            // runs.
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
