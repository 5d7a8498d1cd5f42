/*
 * Turns an order-status server response into a call to onSuccess or onFailure. The raw code is
 * parsed once into a ResultCode and logged if it is not SUCCESS, and the when then dispatches on
 * it. Ban and invalid-token codes also log the user out through Models.userModel, each with its
 * own LogoutReason, after the caller has been told.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class QueryOrderStatusHandler(
    val onSuccess: (OrderStatusResp?) -> Unit,
    val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<OrderStatusResp>) -> Unit {
    override fun invoke(response: ServerResponse<OrderStatusResp>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> {
                onSuccess(response.data)
            }
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(code, "")                
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // A new builder is made for each response, so no text from an earlier response is
                // carried into this one.
                val builder = StringBuilder()
                // AppHelpers.appendMessage is evaluated first. The same builder is then passed to AppHelpers.reportFailure.
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> {
                onFailure(code, response.msg)                
            }
        }
    }
}
