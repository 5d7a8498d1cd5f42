/*
 * Dispatches a moment-deletion response. Every non-SUCCESS code is written to BLog under a fixed
 * tag, with a null msg logged as empty. Then the same if-else chain used by the other response
 * handlers in this package picks onSuccess, onFailure, a logout, or the channel model's version
 * handling.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class DeleteMomentResponseHandler(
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
            Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
        } else if (code == ResultCode.ERROR_VALID_TOKEN) {
            onFailure.invoke(code, response.msg)
            Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
        } else if (code == ResultCode.ERROR_VERSION_UP) {
            Models.channelModel.onUnsupportedMiniGameError(response.msg)
            // After onUnsupportedMiniGameError takes the server message, onFailure is called with
            // an empty string, so callers never see msg for this code.
            onFailure.invoke(code, "")
        } else if (code == ResultCode.ERROR_LOGOFF_TIMER) {
            val builder = StringBuilder()
            AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
        } else {
            onFailure.invoke(code, response.msg)
        }
    }
}
