/*
 * Handles a paged video-set response by parsing its code and choosing one branch. Success passes
 * the page to onSuccess, and failures go to onFailure. Some failures also log the user out or
 * notify the channel model, and every non-success message is logged first.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers

import tv.danmaku.android.log.BLog

class LoadVideoSetContentResponseHandler(
    private val onSuccess: (PageBean<VideoPlayListItemBean>?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<PageBean<VideoPlayListItemBean>>) -> Unit {
    override operator fun invoke(response: ServerResponse<PageBean<VideoPlayListItemBean>>) {
        val code = ResultCode.parse(response.code)
        if (code !== ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            // The page, possibly null, reaches onSuccess untouched, with no localizing done here.
            ResultCode.SUCCESS -> onSuccess.invoke(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(code, response.msg)
                // Invalid token reports the failure first, then logs out with InvalidToken rather
                // than BannedAccount.
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                // onFailure gets an empty string, because the server message was handed to the
                // channel model just before.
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
