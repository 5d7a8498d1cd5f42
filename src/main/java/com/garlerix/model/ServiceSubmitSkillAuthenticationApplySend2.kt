/*
 * Converts a ServerResponse into a call to onSuccess or onFailure according to its parsed
 * ResultCode, and logs any non-success code before branching. Ban codes and the invalid-token code
 * report failure and then log the user out, each with its own reason. The version-upgrade code
 * alerts the channel model first and reports an empty message.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class ServiceSubmitSkillAuthenticationApplySend2(
    private val onSuccess: (data: Any?) -> Unit,
    private val onFailure: (code: ResultCode, message: String?) -> Unit
) : Function1<ServerResponse<Any?>, Unit> {

    final override operator fun invoke(response: ServerResponse<Any?>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", "${response.msg ?: ""}")
        }
        if (code == ResultCode.SUCCESS) {
            // On SUCCESS the payload is passed through as is, so onSuccess may still receive null.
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
