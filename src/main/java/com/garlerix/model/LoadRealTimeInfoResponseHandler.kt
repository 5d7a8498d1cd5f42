/*
 * Interprets a real-time info response. It parses the code, logs any failure, and then calls
 * onSuccess with the possibly null bean or onFailure with the code and a message. Ban and token
 * codes also trigger a logout after the failure callback. A version-up code sends the raw message
 * to the channel model and leaves the caller an empty one.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class LoadRealTimeInfoResponseHandler(
    private val onSuccess: (data: RealTimeInfoBean?) -> Unit,
    private val onFailure: (resultCode: ResultCode, message: String?) -> Unit
) : (ServerResponse<RealTimeInfoBean?>) -> Unit {
    override fun invoke(response: ServerResponse<RealTimeInfoBean?>) {
        // Calling parse through Companion explicitly behaves exactly like calling
        // ResultCode.parse.
        val resultCode = ResultCode.Companion.parse(response.code)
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
                // An invalid token logs out with InvalidToken rather than BannedAccount, after
                // onFailure has run.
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
