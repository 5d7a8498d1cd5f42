/*
 * Turns a skill base info server response into one outcome, chosen by the ResultCode parsed from
 * its numeric code. A success code passes the data to onSuccess. Every other code reaches
 * onFailure. Ban and invalid-token codes then also log the user out through Models.userModel.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class LoadPlayWithUserSkillBaseInfoResponseHandler(
    private val onSuccess: (bean: UserPlayWithSkillBaseInfoBean?) -> Unit,
    private val onFailure: (resultCode: ResultCode, message: String?) -> Unit
) : (ServerResponse<UserPlayWithSkillBaseInfoBean>) -> Unit {
    override fun invoke(response: ServerResponse<UserPlayWithSkillBaseInfoBean>) {
        val resultCode = ResultCode.parse(response.code)
        if (resultCode != ResultCode.SUCCESS) {
            // Every non-success response is logged before any callback runs, and a null message is
            // logged as an empty string.
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> {
                onSuccess(response.data)
            }
            ResultCode.ERROR_BAN_IP,
            ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, response.msg)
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
                        append("<>")
                        // A null message or null data is appended as the text null, so message
                        // "wait" with no data becomes "wait<>null".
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
