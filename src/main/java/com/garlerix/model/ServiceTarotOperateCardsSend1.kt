/*
 * Turns a tarot operate-cards reply into one callback, chosen by its parsed ResultCode. Only
 * SUCCESS reaches onSuccess with the TarotCommonResponse, and every other code is logged and
 * reaches onFailure. The two ban codes and the invalid-token code then log the user out with
 * different reasons. The version-upgrade code first passes the server message to the channel
 * model.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class ServiceTarotOperateCardsSend1(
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
            // onFailure gets an empty message here because the server text went to the channel
            // model.
            onFailure(code, "")
        } else if (code == ResultCode.ERROR_LOGOFF_TIMER) {
            // message and payload joined by "<>"
            onFailure(code, "${response.msg}<>${response.data}")
        } else {
            onFailure(code, response.msg)
        }
    }
}
