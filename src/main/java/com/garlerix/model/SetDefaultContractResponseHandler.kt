/*
 * Routes one server reply to callbacks: its code is parsed into ResultCode, failures are logged,
 * and success passes the untyped data to onSuccess. Failures reach onFailure directly or through
 * AppHelpers. Both ban codes and the invalid-token code also log the user out.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class SetDefaultContractResponseHandler(
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : Function1<ServerResponse<Any?>, Unit> {

    override fun invoke(response: ServerResponse<Any?>) {
        val code = ResultCode.parse(response.code)
        // Only non-success replies are logged, and a null msg is logged as an empty string.
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            // onFailure is called first, and then logout with the banned-account reason.
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                // The message goes to the channel model, while onFailure gets an empty string.
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // Both calls use one builder, so anything appendMessage writes to it is seen by
                // reportFailure.
                val builder = StringBuilder()
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> onFailure(code, response.msg)
        }
    }
}
