/*
 * Handles the response to an account-binding request. It parses the result code, logs any failure,
 * and calls either onSuccess with the data or onFailure. For some codes it also logs the user out
 * through Models.userModel or notifies Models.channelModel of a version-up error.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class BindAccountResponseHandler(
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit) :
    (ServerResponse<Any>) -> Unit {
    override fun invoke(response: ServerResponse<Any>) {
        // The when below matches on this parsed value, not on the raw code.
        val resultCode = ResultCode.parse(response.code)
        if (resultCode != ResultCode.SUCCESS) {
            // Logged before dispatch for every code other than SUCCESS.
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            // Either ban code reports the failure and then logs out with BannedAccount.
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            // After the failure is reported, the session ends with the InvalidToken reason.
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            // onFailure receives an empty string, and the real message goes only to the channel
            // model.
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(resultCode, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                // AppHelpers.appendMessage and AppHelpers.reportFailure share this builder.
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, resultCode)
            }

            else -> {
                // Fallback for all other codes: a plain failure with the server message.
                onFailure(resultCode, response.msg)
            }
        }
    }
}
