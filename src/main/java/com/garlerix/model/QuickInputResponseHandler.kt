/*
 * Handles the server reply for quick input entries: on success it delivers the mutable list to
 * onSuccess, and it routes failure codes to onFailure, logging out or notifying channelModel for
 * the codes that need it.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class QuickInputResponseHandler(
    private val onSuccess: (MutableList<QuickInput>) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<MutableList<QuickInput>>) -> Unit {
    override fun invoke(response: ServerResponse<MutableList<QuickInput>>) {
        // Parsing happens once, and both the log check and the when read this value.
        val resultCode = ResultCode.parse(response.code)

        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg.orEmpty())
        }

        when (resultCode) {
            ResultCode.SUCCESS -> {
                onSuccess(response.data)
            }

            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                // Both ban codes share this branch: it reports first, then logs out as
                // BannedAccount.
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                // onFailure gets an empty string, and only channelModel sees the server text.
                onFailure(resultCode, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                onFailure(resultCode, "${response.msg}<>")
            }

            else -> onFailure(resultCode, response.msg)
        }
    }
}
