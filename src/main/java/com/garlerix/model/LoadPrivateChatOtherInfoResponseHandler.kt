/*
 * Handles the response for the other party in a private chat by parsing its code into a ResultCode
 * and calling exactly one callback. SUCCESS forwards the nullable PrivateOtherInfo. Ban, token and
 * version-up codes add side effects on the shared user and channel models around their failure
 * call.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class LoadPrivateChatOtherInfoResponseHandler(
    private val onSuccess: (data: PrivateOtherInfo?) -> Unit,
    private val onFailure: (resultCode: ResultCode, message: String?) -> Unit
) :
    (ServerResponse<PrivateOtherInfo?>) -> Unit {
    override fun invoke(response: ServerResponse<PrivateOtherInfo?>) {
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
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                // The caller gets an empty message on this path, because the server text has
                // already gone to the channel model.
                onFailure(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                onFailure(
                    resultCode, buildString {
                        // The combined text has the form message<>data, and a null part is written
                        // as null.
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
