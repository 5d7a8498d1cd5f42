/*
 * Routes a ServerResponse to exactly one of the two callbacks, chosen by the ResultCode parsed
 * from its numeric code. Ban and invalid-token codes also log the user out, after the failure
 * callback has run. The version-upgrade code hands the server message to the channel model before
 * failing. Every non-success code is logged first.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class ServiceShieldSend1(
    private val onSuccess: (data: Any?) -> Unit,
    private val onFailure: (code: ResultCode, message: String?) -> Unit
) : Function1<ServerResponse<Any?>, Unit> {
    final override operator fun invoke(response: ServerResponse<Any?>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            // A null msg is logged as an empty string.
            BLog.e("ServerResponse error", "${response.msg ?: ""}")
        }
        if (code == ResultCode.SUCCESS) {
            onSuccess(response.data)
        } else if (code == ResultCode.ERROR_BAN_IP || code == ResultCode.ERROR_BAN_DEVICE) {
            onFailure(code, response.msg)
            Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
        } else if (code == ResultCode.ERROR_VALID_TOKEN) {
            onFailure(code, response.msg)
            Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
        } else if (code == ResultCode.ERROR_VERSION_UP) {
            Models.channelModel.onUnsupportedMiniGameError(response.msg)
            onFailure(code, "")
        } else if (code == ResultCode.ERROR_LOGOFF_TIMER) {
            // message and payload joined by "<>"
            onFailure(code, "${response.msg}<>${response.data}")
        } else {
            onFailure(code, response.msg)
        }
    }
}
