/*
 * Handles a play-list version response. A SUCCESS code passes the VideoPlayListVersionBean,
 * possibly null, to onSuccess. Other codes are logged and routed to failure paths, some of which
 * also log the user out or notify the channel model.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class ReplaceNetPlayListResponseHandler(
    private val onSuccess: Function1<VideoPlayListVersionBean?, Unit>,
    private val onFailure: Function2<ResultCode, String?, Unit>
): Function1<ServerResponse<VideoPlayListVersionBean>, Unit> {
    override fun invoke(response: ServerResponse<VideoPlayListVersionBean>) {
        val resultCode = response.code.let { ResultCode.parse(it) }
        // Only non-success codes are logged, so a successful response leaves no log entry.
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                // The version-up case notifies the channel model before onFailure, and the caller
                // receives an empty message.
                onFailure(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, resultCode)
            }
            else -> {
                onFailure(resultCode, response.msg)
            }
        }
    }
}
