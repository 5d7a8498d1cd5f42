/*
 * Turns a server reply carrying a LoadMomentsResponse into a call on one of two caller callbacks.
 * The class implements the function type, so it can serve as the reply callback itself. invoke
 * maps the numeric code through ResultCode.parse and logs every non-success code, then picks a
 * branch. Success hands over the payload. Ban and invalid-token codes also log the user out, after
 * the failure callback has run.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class LoadMomentsResponseHandler(
    private val onSuccess: (LoadMomentsResponse) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<LoadMomentsResponse>) -> Unit {

    override fun invoke(response: ServerResponse<LoadMomentsResponse>) {
        val resultCode = ResultCode.parse(response.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> {
                onSuccess.invoke(response.data)
            }
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            // channelModel gets the server message before onFailure runs, and onFailure receives
            // an empty string instead of that message.
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure.invoke(resultCode, "")
            }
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
