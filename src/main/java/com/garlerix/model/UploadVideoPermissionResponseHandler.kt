/*
 * Dispatches the reply to an upload video permission request, carrying untyped data, to onSuccess
 * or onFailure. Each call parses the code and logs the message unless the code is SUCCESS. Bans
 * and an invalid token notify the caller and then log out, and a version-upgrade code informs the
 * channel model before failing.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

internal class UploadVideoPermissionResponseHandler(
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit) :
    (ServerResponse<Any?>) -> Unit {

    override fun invoke(response: ServerResponse<Any?>) {
        val result = ResultCode.parse(response.code)
        if (result != ResultCode.SUCCESS) {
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
                // The failure callback gets an empty message, since the server text was given to
                // the channel model.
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
