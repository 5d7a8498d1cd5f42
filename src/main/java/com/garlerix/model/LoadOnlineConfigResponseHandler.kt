/*
 * Receives the server reply for an OnlineConfigBean and turns its code into a call on onSuccess or
 * onFailure. ResultCode.parse converts the raw code, and a non-success code is logged with the
 * message. The when then chooses the branch. Ban and invalid-token codes end by logging the user
 * out through Models.userModel.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class LoadOnlineConfigResponseHandler(
    private val onSuccess: (OnlineConfigBean) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<OnlineConfigBean>) -> Unit {

    override fun invoke(response: ServerResponse<OnlineConfigBean>) {
        val resultCode = ResultCode.parse(response.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> {
                onSuccess.invoke(response.data)
            }
            // IP and device bans are treated alike: the failure callback runs, then the user is
            // logged out as BannedAccount.
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure.invoke(resultCode, "")
            }
            // A null msg appears as "null" before the separator, since string templates print null
            // that way.
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // message and payload joined by the "<>" separator
                onFailure.invoke(
                    resultCode,
                    "${response.msg}<>${response.data}"
                )
            }
            else -> {
                onFailure.invoke(resultCode, response.msg)
            }
        }
    }
}
