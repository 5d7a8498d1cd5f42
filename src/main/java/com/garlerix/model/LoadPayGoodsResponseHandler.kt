/*
 * Routes a pay-goods list response to onSuccess or onFailure by its parsed result code, and logs
 * the message of every non-success response first. The ban and invalid-token codes also log the
 * user out after reporting the failure.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers

import tv.danmaku.android.log.BLog

class LoadPayGoodsResponseHandler(
    private val onSuccess: (List<PayGoodsBean>?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<List<PayGoodsBean>>) -> Unit {
    override operator fun invoke(response: ServerResponse<List<PayGoodsBean>>) {
        val code = ResultCode.parse(response.code)
        // !== compares by reference, so this relies on parse returning the SUCCESS instance
        // itself; a null msg is logged as an empty string.
        if (code !== ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            // The list is forwarded as is and may be null even on success.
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
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                // An empty message is sent because response.msg has already gone to the channel
                // model.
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
