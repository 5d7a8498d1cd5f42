/*
 * Dispatches the reply to a Google Pay order request. ResultCode.parse maps the code, non-success
 * codes are logged with empty text used for a null msg, and one when branch calls back. The
 * GoogleOrderResponse, which may be null, reaches onSuccess only on SUCCESS.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class CreateGooglePayOrderResponseHandler(
    private val onSuccess: (GoogleOrderResponse?) -> Unit,
    private val onFailure: (ResultCode, String) -> Unit
) : (ServerResponse<GoogleOrderResponse>) -> Unit {

    override fun invoke(response: ServerResponse<GoogleOrderResponse>) {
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

            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            // An invalid token is reported to onFailure with the server message, and then logout
            // runs with LogoutReason.InvalidToken.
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
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }

            else -> {
                // Unlisted codes only report failure, with no logout or model call.
                onFailure(code, response.msg)
            }
        }
    }

}
