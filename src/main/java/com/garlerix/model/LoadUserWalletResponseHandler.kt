/*
 * Dispatches a wallet response by its parsed result code. Success hands over the wallet data,
 * while each error code reports a failure, and some also trigger a logout or notify the channel
 * model. Messages of non-success responses are logged before dispatch.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers

import tv.danmaku.android.log.BLog

class LoadUserWalletResponseHandler(
    private val onSuccess: (MyWalletBean?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<MyWalletBean>) -> Unit {
    override operator fun invoke(response: ServerResponse<MyWalletBean>) {
        val code = ResultCode.parse(response.code)
        if (code !== ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess.invoke(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(code, response.msg)
                // Logout comes after onFailure, so the caller learns of the failure before logout
                // is triggered.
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
                // appendMessage fills the fresh builder from the response, and its result goes to
                // reportFailure with that builder, onFailure and the code; this branch never calls
                // onFailure itself.
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> {
                onFailure.invoke(code, response.msg)
            }
        }
    }
}
