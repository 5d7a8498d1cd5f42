/*
 * Dispatches a paged OrderListItemBean reply from the server to the two callbacks given at
 * construction. The code field is parsed into a ResultCode. The when block then sends the payload
 * to onSuccess, or sends the code and a message to onFailure. Particular codes add an account
 * logout, a channel notice or a combined message.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class LoadMyOrderListResponseHandler(
    private val onSuccess: (PageBean<OrderListItemBean>) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<PageBean<OrderListItemBean>>) -> Unit {

    override fun invoke(response: ServerResponse<PageBean<OrderListItemBean>>) {
        val resultCode = ResultCode.parse(response.code)
        if (resultCode != ResultCode.SUCCESS) {
            // A null msg is logged as an empty string.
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
            // For msg "wait", onFailure gets "wait<>" followed by the data's string form, and a
            // null msg is printed as "null".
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
