/*
 * Handles the server response for adding videos. It parses the code, logs any failure, and then
 * calls onSuccess with the data or one of the failure paths. Ban and token failures log the user
 * out, and the version-up failure informs the channel model.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class AddVideosResponseHandler(
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit) :
    (ServerResponse<Any>) -> Unit {
    override fun invoke(response: ServerResponse<Any>) {
        // The parsed ResultCode decides the branch; the raw response.code is not used again.
        val resultCode = ResultCode.parse(response.code)
        // Logging happens for every non-success code, and the branches below still run after it.
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            // Both ban codes lead to the same callback and the same BannedAccount logout.
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            // The message is diverted to the channel model, and the caller is told of the failure
            // with an empty string.
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(resultCode, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                // Both AppHelpers calls share this builder.
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, resultCode)
            }

            else -> {
                // Unlisted codes report the server message through onFailure.
                onFailure(resultCode, response.msg)
            }
        }
    }
}
