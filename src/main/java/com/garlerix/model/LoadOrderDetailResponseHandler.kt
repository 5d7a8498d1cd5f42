/*
 * Reacts to the server reply for an OrderDetailBean by calling one of two caller-supplied
 * callbacks. An instance is a (ServerResponse<OrderDetailBean>) -> Unit, so it is passed where the
 * response lambda is expected. Only SUCCESS reaches onSuccess with the payload, and every other
 * code reaches onFailure. A few codes also affect the user or channel model.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class LoadOrderDetailResponseHandler(
    private val onSuccess: (OrderDetailBean) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<OrderDetailBean>) -> Unit {

    /**
     * Logging happens before dispatch, so a failure is already in the log even if a callback
     * throws.
     */
    override fun invoke(response: ServerResponse<OrderDetailBean>) {
        val resultCode = ResultCode.parse(response.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> {
                onSuccess.invoke(response.data)
            }
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure.invoke(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // message and payload joined by the "<>" separator
                onFailure.invoke(
                    resultCode,
                    "${response.msg}<>${response.data}"
                )
            }
            else -> {
                onFailure.invoke(resultCode, response.msg)
            }
        }
    }
}
