/*
 * Interprets the server's answer to a contract deletion. After the raw code becomes a ResultCode
 * and any failure is logged, the first matching branch decides the outcome. SUCCESS forwards data,
 * ban and token errors report and then log out, a version error is routed to Models.channelModel,
 * and anything unmatched reports code and msg.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class DeleteContractResponseHandler(
    private val onSuccess: (data: Any?) -> Unit,
    private val onFailure: (code: ResultCode, msg: String?) -> Unit,
) : (ServerResponse<Any>) -> Unit {
    override fun invoke(response: ServerResponse<Any>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg.orEmpty())
        }
        if (code == ResultCode.SUCCESS) {
            onSuccess.invoke(response.data)
        } else if (code == ResultCode.ERROR_BAN_IP || code == ResultCode.ERROR_BAN_DEVICE) {
            onFailure.invoke(code, response.msg)
            // Logout follows the callback, so a ban such as ERROR_BAN_DEVICE still reaches
            // onFailure with its msg.
            Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
        } else if (code == ResultCode.ERROR_VALID_TOKEN) {
            onFailure.invoke(code, response.msg)
            Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
        } else if (code == ResultCode.ERROR_VERSION_UP) {
            Models.channelModel.onUnsupportedMiniGameError(response.msg)
            onFailure.invoke(code, "")
        } else if (code == ResultCode.ERROR_LOGOFF_TIMER) {
            val builder = StringBuilder()
            // The logoff-timer case hands response, onFailure and code to AppHelpers instead of calling
            // onFailure here.
            AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
        } else {
            // msg may be null here.
            onFailure.invoke(code, response.msg)
        }
    }
}
