/*
 * Handles a tarot start-round reply: it parses the response code into a ResultCode, logs
 * non-success codes, and calls exactly one of onSuccess or onFailure. Ban and invalid-token codes
 * also log the user out after onFailure. The version-upgrade code notifies the channel model
 * before it.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class ServiceTarotStartRoundSend1(
    private val onSuccess: (data: TarotCommonResponse?) -> Unit,
    private val onFailure: (code: ResultCode, message: String?) -> Unit
) : Function1<ServerResponse<TarotCommonResponse>, Unit> {
    final override operator fun invoke(response: ServerResponse<TarotCommonResponse>) {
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
            // Reached for every code not matched above. The message is passed on unchanged, so it
            // may be null.
            onFailure(code, response.msg)
        }
    }
}
