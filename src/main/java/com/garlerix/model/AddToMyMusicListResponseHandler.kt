/*
 * Dispatches the response to an add-to-music-list request. Only a SUCCESS code reaches onSuccess;
 * every other code is logged and then handled in one of several ways. Ban and token errors also
 * end the session through Models.userModel, and a version-up error is sent to Models.channelModel.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class AddToMyMusicListResponseHandler(
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit) :
    (ServerResponse<Any>) -> Unit {
    override fun invoke(response: ServerResponse<Any>) {
        // All branching below depends on this parsed code alone; response.data is read only in the
        // success branch.
        val resultCode = ResultCode.parse(response.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            // The failure is reported first, and then the account is logged out as banned.
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            // The failure is reported first, and then the user is logged out with the InvalidToken
            // reason.
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            // onFailure receives an empty message here because the server message has already gone
            // to the channel model.
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(resultCode, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                // The builder filled through AppHelpers.appendMessage is also handed to AppHelpers.reportFailure.
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, resultCode)
            }

            else -> {
                // Default branch: report the failure with the server message and take no further
                // action.
                onFailure(resultCode, response.msg)
            }
        }
    }
}
