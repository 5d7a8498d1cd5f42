/*
 * Routes the reply to a PK close request. The code from ResultCode.parse chooses the branch,
 * failures are logged first, and a PKInfoBean, which may be null, reaches onSuccess only on
 * SUCCESS.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class ClosePkResponseHandler(
    private val onSuccess: (PKInfoBean?) -> Unit,
    private val onFailure: (ResultCode, String) -> Unit
) : (ServerResponse<PKInfoBean>) -> Unit {

    override fun invoke(response: ServerResponse<PKInfoBean>) {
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

            // For ERROR_VALID_TOKEN, onFailure runs before the logout call with
            // LogoutReason.InvalidToken.
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(code, "")
            }

            // This branch builds text in a fresh StringBuilder through AppHelpers.appendMessage
            // with a "<>" argument. It then passes the response, that result, the builder,
            // onFailure and code to AppHelpers.reportFailure; no direct onFailure call is made
            // here.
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
