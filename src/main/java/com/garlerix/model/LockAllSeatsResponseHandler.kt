/*
 * Handles the response to a lock-all-seats request, which carries a channel bean. The parsed code
 * selects a single branch: success delivers the bean, while errors report to onFailure and may log
 * the user out or notify the channel model. Non-success messages are logged first.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers

import tv.danmaku.android.log.BLog

class LockAllSeatsResponseHandler(
    private val onSuccess: (ChannelBean?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<ChannelBean>) -> Unit {
    override operator fun invoke(response: ServerResponse<ChannelBean>) {
        val code = ResultCode.parse(response.code)
        if (code !== ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            // The bean is passed even if the server sent none, since onSuccess takes a nullable
            // ChannelBean.
            ResultCode.SUCCESS -> onSuccess.invoke(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                // The version-up branch reports with an empty message, after the channel model has
                // been given the real one.
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure.invoke(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // Reports the failure with a message assembled from the response
                val builder = StringBuilder()
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> {
                // Every other failure code reaches onFailure with the server message as is,
                // possibly null.
                onFailure.invoke(code, response.msg)
            }
        }
    }
}
