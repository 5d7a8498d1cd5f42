/*
 * Dispatches the server answer to a dress gift operation: a SUCCESS code hands the possibly null
 * DressOperationResponse to onSuccess, and other codes report through onFailure, some also logging
 * out.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class GiveDressResponseHandler(
    private val onSuccess: (DressOperationResponse?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<DressOperationResponse>) -> Unit {
    override fun invoke(response: ServerResponse<DressOperationResponse>) {
        val resultCode = ResultCode.parse(response.code)

        if (resultCode != ResultCode.SUCCESS) {
            // orEmpty keeps the log call from receiving null.
            BLog.e("ServerResponse error", response.msg.orEmpty())
        }

        when (resultCode) {
            ResultCode.SUCCESS -> {
                onSuccess(response.data)
            }

            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, response.msg)
                // BannedAccount is the logout reason for both ban codes.
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, response.msg)
                // Token failures log out with InvalidToken after onFailure has run.
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(resultCode, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                // This branch alone edits the message, suffixing it with <>.
                onFailure(resultCode, "${response.msg}<>")
            }

            else -> onFailure(resultCode, response.msg)
        }
    }
}
