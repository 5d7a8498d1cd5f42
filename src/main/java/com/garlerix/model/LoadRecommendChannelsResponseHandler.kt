/*
 * Handles a recommended-channels page. It parses the response code, logs it if it is not a
 * success, and then makes one callback. Success forwards a PageBean that may be null and whose
 * entries may also be null. Other codes go to onFailure, with logout, channel-model or
 * combined-message handling for the listed cases.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class LoadRecommendChannelsResponseHandler(
    private val onSuccess: (data: PageBean<RecommendChannel?>?) -> Unit,
    private val onFailure: (resultCode: ResultCode, message: String?) -> Unit
) : (ServerResponse<PageBean<RecommendChannel?>?>) -> Unit {
    override fun invoke(response: ServerResponse<PageBean<RecommendChannel?>?>) {
        val resultCode = ResultCode.parse(response.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> {
                // Callers must check both the page and each RecommendChannel entry for null.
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
                // Only codes outside the listed branches reach here, and they report failure
                // without further side effects.
                onFailure(resultCode, response.msg)
            }
        }
    }
}
