/*
 * Resolves a tarot finish-round reply by parsing its code into a ResultCode and calling one
 * callback. SUCCESS hands the TarotCommonResponse to onSuccess. Otherwise the message is logged
 * and onFailure runs, preceded by the channel-model notice for the version-upgrade code and
 * followed by logout for ban and invalid-token codes.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class ServiceTarotFinishRoundSend1(
    private val onSuccess: (data: TarotCommonResponse?) -> Unit,
    private val onFailure: (code: ResultCode, message: String?) -> Unit
) : Function1<ServerResponse<TarotCommonResponse>, Unit> {
    final override operator fun invoke(response: ServerResponse<TarotCommonResponse>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            // Logging happens before any callback, and a null message is logged as an empty
            // string.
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
