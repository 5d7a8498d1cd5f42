/*
 * Sorts a privacy-settings response into a success callback or a failure callback according to the
 * parsed result code. Failures are logged first. Ban and token codes end the session after
 * onFailure returns. A version-up code notifies Models.channelModel before onFailure is called. A
 * logoff-timer code joins the message and the data into one string.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class LoadPrivacyResponseHandler(
    private val onSuccess: (data: UserPrivacy?) -> Unit,
    private val onFailure: (resultCode: ResultCode, message: String?) -> Unit
) : (ServerResponse<UserPrivacy?>) -> Unit {
    override fun invoke(response: ServerResponse<UserPrivacy?>) {
        val resultCode = ResultCode.parse(response.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> {
                // The data goes to onSuccess unchecked, so the callback must accept a null privacy
                // object even when the code is SUCCESS.
                onSuccess(response.data)
            }
            ResultCode.ERROR_BAN_IP,
            ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, response.msg)
                // onFailure always runs before logout here, so the callback still sees the user as
                // logged in.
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
