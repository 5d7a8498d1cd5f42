/*
 * Routes a server reply to callbacks: its code is parsed into ResultCode and non-success replies
 * are logged. Success passes the untyped data to onSuccess, and failures reach onFailure directly
 * or through AppHelpers. Ban and invalid-token codes also trigger logout.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class SetQuickInputResponseHandler(
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : Function1<ServerResponse<Any?>, Unit> {

    override fun invoke(response: ServerResponse<Any?>) {
        val code = ResultCode.parse(response.code)
        // Only failures are logged, and a null msg is logged as an empty string.
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            // onFailure runs before logout with the invalid-token reason.
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                // The message goes to the channel model, and onFailure is called with an empty
                // string.
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // One builder is shared by both calls, so what appendMessage writes is visible to
                // reportFailure.
                val builder = StringBuilder()
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> onFailure(code, response.msg)
        }
    }
}
