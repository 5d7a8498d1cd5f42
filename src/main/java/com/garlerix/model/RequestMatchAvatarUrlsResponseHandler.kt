/*
 * Handles a MatchAvatarUrlsBean reply by parsing its code, logging any non-success message, and
 * branching on the result. Success forwards the payload to onSuccess. Ban codes log out with
 * BannedAccount and an invalid token logs out with InvalidToken, in each case after onFailure. The
 * version-upgrade and logoff-timer codes each have their own handling, and any other code goes
 * straight to onFailure.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

internal class RequestMatchAvatarUrlsResponseHandler(
        private val onSuccess:(MatchAvatarUrlsBean)->Unit,
        private val onFailure:(ResultCode, String?)->Unit
) : Function1<ServerResponse<MatchAvatarUrlsBean>,Unit> {
    override fun invoke(resp: ServerResponse<MatchAvatarUrlsBean>) {
        val code = ResultCode.parse(resp.code)
        if (code != ResultCode.SUCCESS) {
            // The logging happens before the when, so it applies to every failure branch.
            BLog.e("ServerResponse error", resp.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> {
                onSuccess.invoke(resp.data)
                return
            }
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(code, resp.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(code, resp.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(resp.msg)
                // The failure callback gets an empty string here because the message went to the
                // channel model.
                onFailure.invoke(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val stringBuilder = StringBuilder()
                AppHelpers.reportFailure(resp, AppHelpers.appendMessage(resp, stringBuilder, "<>"), stringBuilder, onFailure, code)
            }
            else -> {
                onFailure.invoke(code, resp.msg)
            }
        }
    }
}
