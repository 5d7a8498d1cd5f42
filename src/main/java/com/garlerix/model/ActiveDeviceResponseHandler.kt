/*
 * Routes a server response for device activation to exactly one onSuccess or onFailure call,
 * chosen by the ResultCode parsed from the response code. Ban and invalid-token codes also log the
 * user out through Models.userModel, and the version-up code notifies Models.channelModel.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class ActiveDeviceResponseHandler(
        private val onSuccess: (Any?) -> Unit,
        private val onFailure: (ResultCode, String?) -> Unit) :
    (ServerResponse<Any>) -> Unit {
    override fun invoke(response: ServerResponse<Any>) {
        val resultCode = ResultCode.parse(response.code)

        // Every non-success result is logged once before dispatch, and a null msg is logged as an
        // empty string.
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }

        when (resultCode) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            // onFailure is called before logout is requested, so the caller hears of the failure
            // first.
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            // The server message goes to channelModel, while onFailure gets an empty message
            // instead.
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(resultCode, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                // The same builder is passed to both AppHelpers calls.
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, resultCode)
            }

            else -> {
                // Codes not listed above, including any added later to ResultCode, only report the
                // failure with the server message.
                onFailure(resultCode, response.msg)
            }
        }
    }
}
