/*
 * Interprets a response whose payload is an Int. On SUCCESS the value is delivered to onSuccess,
 * which accepts it as nullable. Any other code is logged and dispatched to a failure branch by the
 * when block.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class ReplaceAlbumSumResponseHandler(
    private val onSuccess: Function1<Int?, Unit>,
    private val onFailure: Function2<ResultCode, String?, Unit>
): Function1<ServerResponse<Int>, Unit> {
    override fun invoke(response: ServerResponse<Int>) {
        val resultCode = response.code.let { ResultCode.parse(it) }
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, response.msg)
                // Ban codes log the user out only after onFailure has returned.
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                // appendMessage is called with builder and "<>" first. reportFailure then receives
                // its return value, that same builder, onFailure and the code.
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, resultCode)
            }
            else -> {
                onFailure(resultCode, response.msg)
            }
        }
    }
}
