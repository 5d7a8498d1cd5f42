/*
 * Dispatches a paged OwnDressBean reply to the success or failure callback passed in. The response
 * code is parsed first and logged when it is not SUCCESS, then a when over the ResultCode decides
 * the branch. Ban and invalid-token codes report the failure before logging the user out. The
 * version-up code reports to the channel model before the failure callback runs.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class LoadOwnDressesResponseHandler(
    private val onSuccess: (PageBean<OwnDressBean>) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<PageBean<OwnDressBean>>) -> Unit {

    override fun invoke(response: ServerResponse<PageBean<OwnDressBean>>) {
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
            // onFailure gets an empty message in this branch, and the server text goes only to
            // onUnsupportedMiniGameError.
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
