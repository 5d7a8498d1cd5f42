/*
 * Handles a page of received gifts. It maps the response code to a ResultCode and then calls
 * either onSuccess with the possibly null PageBean or onFailure. Ban and token failures log the
 * user out right after the callback, and a version-up failure informs Models.channelModel before
 * it.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class LoadReceivedGiftsResponseHandler(
    private val onSuccess: (data: PageBean<ReceivedGiftBean>?) -> Unit,
    private val onFailure: (resultCode: ResultCode, message: String?) -> Unit
) : (ServerResponse<PageBean<ReceivedGiftBean>>) -> Unit {
    override fun invoke(response: ServerResponse<PageBean<ReceivedGiftBean>>) {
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
                // Both ban codes lead to the same BannedAccount logout, so onFailure cannot tell
                // which ban occurred except through resultCode.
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
                // Unlisted codes keep the server message as it is and cause no logout.
                onFailure(resultCode, response.msg)
            }
        }
    }
}
