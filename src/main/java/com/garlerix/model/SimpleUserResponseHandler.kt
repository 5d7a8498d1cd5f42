/*
 * Dispatches a server reply for a single user to a success or failure callback. Calling the
 * instance parses the response code and logs the message whenever the code is not SUCCESS. BAN_IP
 * and BAN_DEVICE share one branch that logs out as banned, an invalid token logs out with its own
 * reason, and codes not listed fall through to a plain failure.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

internal class SimpleUserResponseHandler(
    private val onSuccess: (UserModel.User) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit) :
    (ServerResponse<UserModel.User>) -> Unit {

    override fun invoke(response: ServerResponse<UserModel.User>) {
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
                // Callers see an empty message here, as the text went to the channel model.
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
