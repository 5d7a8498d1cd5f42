/*
 * Handles the server reply to an account deletion: the code is parsed, failures are logged, and
 * the result goes to onSuccess or onFailure. Banned-IP, banned-device and invalid-token replies
 * also call Models.userModel.logout after notifying the caller. An upgrade-required reply goes to
 * Models.channelModel.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class DeleteAccountResponseHandler(
    private val onSuccess: (data: Any?) -> Unit,
    private val onFailure: (code: ResultCode, msg: String?) -> Unit,
) : (ServerResponse<Any>) -> Unit {
    override fun invoke(response: ServerResponse<Any>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg.orEmpty())
        }
        if (code == ResultCode.SUCCESS) {
            // Success is tested first, so only this branch hands the payload on, typed as Any? for
            // onSuccess.
            onSuccess.invoke(response.data)
        } else if (code == ResultCode.ERROR_BAN_IP || code == ResultCode.ERROR_BAN_DEVICE) {
            onFailure.invoke(code, response.msg)
            Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
        } else if (code == ResultCode.ERROR_VALID_TOKEN) {
            onFailure.invoke(code, response.msg)
            Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
        } else if (code == ResultCode.ERROR_VERSION_UP) {
            Models.channelModel.onUnsupportedMiniGameError(response.msg)
            onFailure.invoke(code, "")
        } else if (code == ResultCode.ERROR_LOGOFF_TIMER) {
            val builder = StringBuilder()
            // A new StringBuilder is made for each response, and appendMessage is evaluated before
            // reportFailure receives it.
            AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
        } else {
            onFailure.invoke(code, response.msg)
        }
    }
}
