/*
 * Dispatches an upload-history list response by its parsed result code. Success delivers the list,
 * and each failure code calls onFailure, some adding a logout or a channel-model notice. The
 * message of any non-success response is logged before the dispatch.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers

import tv.danmaku.android.log.BLog

class LoadVideoUploadHistoryResponseHandler(
    private val onSuccess: (List<MyUploadHistoryBean>?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<List<MyUploadHistoryBean>>) -> Unit {
    override operator fun invoke(response: ServerResponse<List<MyUploadHistoryBean>>) {
        val code = ResultCode.parse(response.code)
        // This runs before the when, so every failure branch, including the else, is logged
        // exactly once.
        if (code !== ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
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
                // The channel model receives the server message before onFailure runs, and the
                // callback itself gets only an empty string.
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure.invoke(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // Reports the failure with a message assembled from the response
                val builder = StringBuilder()
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> {
                onFailure.invoke(code, response.msg)
            }
        }
    }
}
