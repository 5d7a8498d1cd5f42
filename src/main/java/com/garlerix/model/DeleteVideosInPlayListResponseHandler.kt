/*
 * Handles a response to removing videos from a playlist, whose payload is a nullable
 * VideoPlayListVersionBean. Non-success codes are logged. Ban and token errors notify onFailure
 * and then log the user out, and version errors go to Models.channelModel.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class DeleteVideosInPlayListResponseHandler(
    private val onSuccess: (data: VideoPlayListVersionBean?) -> Unit,
    private val onFailure: (code: ResultCode, msg: String?) -> Unit,
) : (ServerResponse<VideoPlayListVersionBean?>) -> Unit {
    override fun invoke(response: ServerResponse<VideoPlayListVersionBean?>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg.orEmpty())
        }
        if (code == ResultCode.SUCCESS) {
            // onSuccess takes a nullable bean, so a successful response can still deliver null.
            onSuccess.invoke(response.data)
        } else if (code == ResultCode.ERROR_BAN_IP || code == ResultCode.ERROR_BAN_DEVICE) {
            onFailure.invoke(code, response.msg)
            Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
        } else if (code == ResultCode.ERROR_VALID_TOKEN) {
            onFailure.invoke(code, response.msg)
            Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
        } else if (code == ResultCode.ERROR_VERSION_UP) {
            Models.channelModel.onUnsupportedMiniGameError(response.msg)
            onFailure.invoke(code, "")
        } else if (code == ResultCode.ERROR_LOGOFF_TIMER) {
            val builder = StringBuilder()
            // The logoff-timer case builds a fresh StringBuilder and leaves reporting to
            // AppHelpers.reportFailure.
            AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
        } else {
            onFailure.invoke(code, response.msg)
        }
    }
}
