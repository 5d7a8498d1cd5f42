/*
 * Dispatches a ServerResponse by the ResultCode parsed from its code. SUCCESS forwards the payload
 * to onSuccess, while any other code is logged and ends in onFailure. Ban and invalid-token codes
 * log the user out only after onFailure has run. The version-upgrade code tells the channel model
 * before failing.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class ServiceSubmitSkillReviseApplicationSend2(
    private val onSuccess: (data: Any?) -> Unit,
    private val onFailure: (code: ResultCode, message: String?) -> Unit
) : Function1<ServerResponse<Any?>, Unit> {

    final override operator fun invoke(response: ServerResponse<Any?>) {
        // Every branch below compares this one parsed value. For example, a logoff-timer reply
        // with msg "busy" and data 30 fails with "busy<>30", and a null part prints as "null".
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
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
