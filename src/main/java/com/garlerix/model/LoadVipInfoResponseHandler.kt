/*
 * Routes a VIP-info response to its success or failure callback according to the parsed result
 * code, and logs the message of any non-success response. Banned and invalid-token codes end with
 * a logout, each with its own reason, after the failure is reported.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers

import tv.danmaku.android.log.BLog

class LoadVipInfoResponseHandler(
    private val onSuccess: (UserModel.RoomVipInfo?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<UserModel.RoomVipInfo>) -> Unit {
    override operator fun invoke(response: ServerResponse<UserModel.RoomVipInfo>) {
        val code = ResultCode.parse(response.code)
        // Reference inequality means the log fires unless parse returns the very SUCCESS instance;
        // a missing msg is logged as an empty string.
        if (code !== ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess.invoke(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                // Calling onFailure before logout lets the caller react while the user is still
                // logged in.
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure.invoke(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // Reports the failure with a message assembled from the response
                val builder = StringBuilder()
                // The result of appendMessage and the builder it wrote into are both handed to
                // reportFailure along with onFailure and the code.
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> {
                onFailure.invoke(code, response.msg)
            }
        }
    }
}
