/*
 * Routes a server reply holding a page of recommended video items to one of two callbacks.
 * Invoking an instance parses the code, logs the message on any non-SUCCESS code, and runs one
 * branch. Ban and invalid-token codes call onFailure first and then log the user out, and unlisted
 * codes just forward the code and message.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

internal class RecommendVideoResponseHandler(
    private val onSuccess: (PageBean<VideoPlayListItemBean>) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit) :
    (ServerResponse<PageBean<VideoPlayListItemBean>>) -> Unit {

    override fun invoke(response: ServerResponse<PageBean<VideoPlayListItemBean>>) {
        val result = ResultCode.parse(response.code)
        if (result != ResultCode.SUCCESS) {
            // A null message is logged as an empty string.
            BLog.e("ServerResponse error", response.msg ?: "")
        }

        when(result) {
            ResultCode.SUCCESS -> onSuccess.invoke(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(result, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(result, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                // The server message goes only to the channel model, and the caller receives an
                // empty message instead.
                onFailure.invoke(result, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER ->{
                // reports the failure with a message assembled from the response
                val builder = StringBuilder()
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, result)
            }
            else -> onFailure.invoke(result, response.msg)
        }
    }
}
