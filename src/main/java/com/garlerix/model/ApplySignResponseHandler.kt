/*
 * Handles the response to a sign application, whose data is a ContractApplyReturnBean. A SUCCESS
 * code passes that bean to onSuccess, and every other code is logged and routed to onFailure,
 * sometimes with a logout or a channel-model notice. The bean is not read here.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class ApplySignResponseHandler(
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit) :
    (ServerResponse<ContractApplyReturnBean>) -> Unit {
    override fun invoke(response: ServerResponse<ContractApplyReturnBean>) {
        // This parsed code alone decides which branch runs.
        val resultCode = ResultCode.parse(response.code)
        if (resultCode != ResultCode.SUCCESS) {
            // Logged before the when, so failures are logged even when a branch later logs the
            // user out.
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            // The ban branches report the failure and then log out with BannedAccount.
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            // An invalid token reports the failure and then logs out with InvalidToken.
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            // The server message goes to the channel model, and onFailure is called with an empty
            // string.
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(resultCode, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                // One builder is used across both AppHelpers calls, together with onFailure and
                // resultCode.
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, resultCode)
            }

            else -> {
                // Any remaining code reports the failure with the server message and does nothing
                // more.
                onFailure(resultCode, response.msg)
            }
        }
    }
}
