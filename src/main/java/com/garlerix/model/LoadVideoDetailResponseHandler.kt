/*
 * Turns a video-detail response into exactly one branch of a when over the parsed result code. The
 * branch either delivers the detail bean or reports a failure, and for ban, token and version
 * codes it also acts on the user or channel model. Every non-success message is logged first.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers

import tv.danmaku.android.log.BLog

class LoadVideoDetailResponseHandler(
    private val onSuccess: (VideoDetailBean?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<VideoDetailBean>) -> Unit {
    override operator fun invoke(response: ServerResponse<VideoDetailBean>) {
        val code = ResultCode.parse(response.code)
        if (code !== ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            // response.data is forwarded even when null, since onSuccess accepts a nullable bean.
            ResultCode.SUCCESS -> onSuccess.invoke(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                // Both ban codes share this branch, so a code parsed as ERROR_BAN_IP also ends in
                // logout with BannedAccount.
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure.invoke(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // Reports the failure with a message assembled from the response
                val builder = StringBuilder()
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> {
                // Every remaining code forwards the raw server message, which may be null.
                onFailure.invoke(code, response.msg)
            }
        }
    }
}
