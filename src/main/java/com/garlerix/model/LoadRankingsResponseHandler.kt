/*
 * Delivers a rankings response to the caller's callbacks based on the code parsed from the
 * response. A success passes the RankingsResponse, which may be null. A failure passes the parsed
 * code plus a message. Some failure codes also change global state: they log the user out or
 * report an unsupported mini game.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class LoadRankingsResponseHandler(
    private val onSuccess: (rankings: RankingsResponse?) -> Unit,
    private val onFailure: (resultCode: ResultCode, message: String?) -> Unit
) : (ServerResponse<RankingsResponse>) -> Unit {
    override fun invoke(response: ServerResponse<RankingsResponse>) {
        val resultCode = ResultCode.parse(response.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> {
                onSuccess(response.data)
            }
            ResultCode.ERROR_BAN_IP,
            ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, response.msg)
                // IP bans and device bans share this body, and both log out with BannedAccount.
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                onFailure(
                    resultCode,
                    buildString {
                        append(response.msg)
                        // The separator sits between the message and the string form of the data,
                        // so the caller must split on "<>" to get the two parts back.
                        append("<>")
                        append(response.data)
                    }
                )
            }
            else -> {
                onFailure(resultCode, response.msg)
            }
        }
    }
}
