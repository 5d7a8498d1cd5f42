/*
 * Parses the response code into a ResultCode and answers with a single callback. onSuccess gets
 * the possibly null ContractSignDetailBean on SUCCESS, and every other code goes to onFailure.
 * Banned IP or device codes and the invalid-token code log the user out after onFailure returns.
 * The version-upgrade code notifies the channel model first and then fails with an empty message.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class ServiceSignDetailSend1(
    private val onSuccess: (data: ContractSignDetailBean?) -> Unit,
    private val onFailure: (code: ResultCode, message: String?) -> Unit
) : Function1<ServerResponse<ContractSignDetailBean>, Unit> {
    final override operator fun invoke(response: ServerResponse<ContractSignDetailBean>) {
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
            // The server message already went to the channel model, so onFailure receives ""
            // rather than msg.
            onFailure(code, "")
        } else if (code == ResultCode.ERROR_LOGOFF_TIMER) {
            // message and payload joined by "<>"
            onFailure(code, "${response.msg}<>${response.data}")
        } else {
            onFailure(code, response.msg)
        }
    }
}
