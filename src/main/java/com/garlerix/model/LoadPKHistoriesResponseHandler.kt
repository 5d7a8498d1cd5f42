/*
 * Turns the server's reply for a page of PKInfoBean into a call on onSuccess or onFailure. It
 * works as the response callback itself by implementing the function type. It parses the code
 * once, logs non-success replies, and picks one branch per ResultCode. Some branches also log the
 * user out or notify the channel model.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class LoadPKHistoriesResponseHandler(
    private val onSuccess: (PageBean<PKInfoBean>) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<PageBean<PKInfoBean>>) -> Unit {

    override fun invoke(response: ServerResponse<PageBean<PKInfoBean>>) {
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
            // Example: msg "later" with data D yields "later<>" followed by D's toString().
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // message and payload joined by the "<>" separator
                onFailure.invoke(
                    resultCode,
                    "${response.msg}<>${response.data}"
                )
            }
            else -> {
                // Other codes forward the message unchanged, with no logout.
                onFailure.invoke(resultCode, response.msg)
            }
        }
    }
}
