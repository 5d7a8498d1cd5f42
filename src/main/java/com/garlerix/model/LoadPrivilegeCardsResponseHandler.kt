/*
 * Routes a paged privilege-card response to one of two callbacks after parsing its numeric code.
 * On success, onSuccess gets the PageBean, which may be null. Every other code reaches onFailure.
 * Ban and token codes are followed by a logout, and a version-up code notifies the channel model
 * before the failure callback runs.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class LoadPrivilegeCardsResponseHandler(
    private val onSuccess: (data: PageBean<PrivilegeCardBean>?) -> Unit,
    private val onFailure: (resultCode: ResultCode, message: String?) -> Unit
) : (ServerResponse<PageBean<PrivilegeCardBean>>) -> Unit {
    override fun invoke(response: ServerResponse<PageBean<PrivilegeCardBean>>) {
        val resultCode = ResultCode.parse(response.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> {
                onSuccess(response.data)
            }
            ResultCode.ERROR_BAN_IP,
            ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                onFailure(
                    resultCode,
                    buildString {
                        append(response.msg)
                        append("<>")
                        append(response.data)
                    }
                )
            }
            else -> {
                // Any code without its own branch only reports failure with the raw server
                // message. It triggers no logout and no channel-model call.
                onFailure(resultCode, response.msg)
            }
        }
    }
}
