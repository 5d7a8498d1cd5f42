/*
 * Routes a server reply with an untyped payload to the caller's callbacks, based on its parsed
 * result code. Success forwards the payload as is. Every other code is logged and passed to
 * onFailure, and some codes add a side effect on the shared user or channel model.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class LogoffResponseHandler(
        private val onSuccess: (response: Any) -> Unit,
        private val onFailure: (code: ResultCode, msg: String?) -> Unit
) : (ServerResponse<Any>) -> Unit {
    override fun invoke(response: ServerResponse<Any>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        if (code == ResultCode.SUCCESS) {
            onSuccess(response.data)
        } else if (code == ResultCode.ERROR_BAN_IP || code == ResultCode.ERROR_BAN_DEVICE) {
            onFailure(code, response.msg)
            // onFailure is invoked before logout, so the caller is notified first; both ban codes
            // share this branch and the BannedAccount reason.
            Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
        } else if (code == ResultCode.ERROR_VALID_TOKEN) {
            onFailure(code, response.msg)
            Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
        } else if (code == ResultCode.ERROR_VERSION_UP) {
            Models.channelModel.onUnsupportedMiniGameError(response.msg)
            onFailure(code, "")
        } else if (code == ResultCode.ERROR_LOGOFF_TIMER) {
            onFailure(code, "${response.msg}<>")
        } else {
            onFailure(code, response.msg)
        }
    }
}
