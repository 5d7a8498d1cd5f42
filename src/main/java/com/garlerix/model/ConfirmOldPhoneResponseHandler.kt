/*
 * Maps the reply to an old-phone confirmation onto callbacks: ResultCode.parse gives the code,
 * non-success codes are logged, and then one when branch runs. On success the OldPhoneToken, which
 * may be null, goes to onSuccess. Ban and token codes report the failure and then log out, and the
 * version code notifies the channel model.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class ConfirmOldPhoneResponseHandler(
    private val onSuccess: (OldPhoneToken?) -> Unit,
    private val onFailure: (ResultCode, String) -> Unit
) : (ServerResponse<OldPhoneToken>) -> Unit {

    override fun invoke(response: ServerResponse<OldPhoneToken>) {
        val code = ResultCode.parse(response.code)

        // For example, a code parsed as ERROR_VALID_TOKEN is logged here and then reaches its
        // branch below, which gives a log line, onFailure and a logout, in that order.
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
                onFailure(code, response.msg)
            }
        }
    }
}
