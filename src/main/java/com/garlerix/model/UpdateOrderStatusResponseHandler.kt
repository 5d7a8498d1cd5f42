/*
 * Handles the order-status update reply, whose payload is typed as PageBean<Any> and reaches
 * onSuccess unchanged. The code is parsed once into a ResultCode, non-success values are logged,
 * and the when block then calls exactly one of the callbacks. For bans and an invalid token,
 * onFailure runs before the logout. For version-up, the channel model is told before onFailure
 * runs.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

/**
 * 更新订单状态的接口返回的数据的处理逻辑
 */
class UpdateOrderStatusResponseHandler(
    private val onSuccess: (PageBean<Any>?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<PageBean<Any>>) -> Unit {
    override fun invoke(p1: ServerResponse<PageBean<Any>>) {
        val errorCode = ResultCode.parse(p1.code)
        if (errorCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", p1.msg ?: "")
        }
        when {
            errorCode == ResultCode.SUCCESS -> { // Handle the success case
                onSuccess.invoke(p1.data)
            }
            errorCode == ResultCode.ERROR_BAN_IP || errorCode == ResultCode.ERROR_BAN_DEVICE -> { // The IP is banned or device is banned
                onFailure.invoke(errorCode, p1.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            errorCode == ResultCode.ERROR_VALID_TOKEN -> { // Session is invalid (e.g, token invalid)
                onFailure.invoke(errorCode, p1.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            errorCode == ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(p1.msg)
                // The empty string is deliberate in this branch: the server message was already
                // handed to the channel model on the line above.
                onFailure.invoke(errorCode, "")
            }
            errorCode == ResultCode.ERROR_LOGOFF_TIMER -> {
                onFailure(errorCode, "${p1.msg}<>")
            }
            else -> { // All other errors
                onFailure.invoke(errorCode, p1.msg)
            }
        }
    }
}
