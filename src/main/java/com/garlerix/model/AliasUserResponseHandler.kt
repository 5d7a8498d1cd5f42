/*
 * Interprets the server response to an alias request and calls onSuccess or onFailure exactly
 * once. Non-success codes are logged first. Ban codes and the invalid-token code also trigger a
 * logout with the matching reason, and the version-up code is passed to the channel model.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class AliasUserResponseHandler(
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit) :
    (ServerResponse<Any>) -> Unit {
    override fun invoke(response: ServerResponse<Any>) {
        // Branch selection uses only this parsed value.
        val resultCode = ResultCode.parse(response.code)
        if (resultCode != ResultCode.SUCCESS) {
            // A null server message is logged as an empty string so the log call always gets a
            // non-null text.
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            // Callback first, then a logout with the BannedAccount reason for either kind of ban.
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            // The channel model gets the real message, and onFailure gets an empty one.
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(resultCode, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                // The builder is shared between AppHelpers.appendMessage and AppHelpers.reportFailure.
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, resultCode)
            }

            else -> {
                // Any other code reports the failure with the server message and leaves the
                // session alone.
                onFailure(resultCode, response.msg)
            }
        }
    }
}
