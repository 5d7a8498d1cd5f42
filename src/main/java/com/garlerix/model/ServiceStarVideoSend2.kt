/*
 * Maps a ServerResponse onto one callback by its parsed ResultCode, passing the untyped payload to
 * onSuccess on SUCCESS. Failures are logged first. Ban codes and the invalid-token code then call
 * onFailure and log the user out, in that order. The version-upgrade code goes to the channel
 * model before onFailure, and the logoff-timer code packs message and data into one string.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class ServiceStarVideoSend2(
    private val onSuccess: (data: Any?) -> Unit,
    private val onFailure: (code: ResultCode, message: String?) -> Unit
) : Function1<ServerResponse<Any?>, Unit> {

    final override operator fun invoke(response: ServerResponse<Any?>) {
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
