/*
 * Parses a home match list reply and calls onSuccess with the List of MatchItemBean when the code
 * is SUCCESS. Otherwise the message is logged and the code decides which failure handling runs.
 * Ban and invalid-token codes pair onFailure with a logout carrying a reason. The version-upgrade
 * code passes its message to the channel model instead.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

internal class RequestHomeMatchListResponseHandler(
        private val onSuccess:(List<MatchItemBean>)->Unit,
        private val onFailure:(ResultCode, String?)->Unit
) :  Function1<ServerResponse<List<MatchItemBean>>,Unit>{

    override fun invoke(resp: ServerResponse<List<MatchItemBean>>) {
        val code = ResultCode.parse(resp.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", resp.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> {
                // The list goes to onSuccess as received; an empty list is still a success.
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
                onFailure.invoke(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val stringBuilder = StringBuilder()
                // This branch leaves the onFailure call to reportFailure.
                AppHelpers.reportFailure(resp, AppHelpers.appendMessage(resp, stringBuilder, "<>"), stringBuilder, onFailure, code)
            }
            else -> {
                onFailure.invoke(code, resp.msg)
            }
        }
    }

}
