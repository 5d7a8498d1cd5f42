/*
 * Handles the server reply to quitting a channel by parsing its code and calling one of two
 * callbacks. Success passes the untyped data on. An IP or device ban and an invalid token each
 * report failure and then log out with a matching reason. A version-up code goes to the channel
 * model before failure is reported with an empty message.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class QuitChannelResponseHandler(
    val onSuccess: (Any?) -> Unit,
    val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<Any>) -> Unit {
    override fun invoke(response: ServerResponse<Any>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> {
                onSuccess(response.data)
            }
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(code, "")                
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                // appendMessage runs first and fills builder, then its result and the same builder
                // go to reportFailure.
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> {
                onFailure(code, response.msg)                
            }
        }
    }
}
