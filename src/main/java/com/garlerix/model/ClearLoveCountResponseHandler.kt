/*
 * Turns a server reply carrying a list of ChannelUserBean into calls on the caller's callbacks.
 * ResultCode.parse maps the raw code, any non-success code is logged, and then a when picks one
 * branch. On success the list, which may be null, goes to onSuccess. Ban and token codes report
 * the failure and then log the user out, and the other codes only report it.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class ClearLoveCountResponseHandler(
    private val onSuccess: (List<ChannelUserBean>?) -> Unit,
    private val onFailure: (ResultCode, String) -> Unit
) : (ServerResponse<List<ChannelUserBean>>) -> Unit {

    override fun invoke(response: ServerResponse<List<ChannelUserBean>>) {
        val code = ResultCode.parse(response.code)

        // The log call comes before the when, so every failure branch, including else, leaves a
        // log line; a null msg is logged as empty text.
        if (code != ResultCode.SUCCESS) {
            BLog.e(
                "ServerResponse error",
                response.msg ?: ""
            )
        }

        when (code) {

            ResultCode.SUCCESS
            -> onSuccess(
                response.data
            )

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
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }

            else -> {
                onFailure(code, response.msg)
            }
        }
    }
}
