/*
 * Routes a game-card list response to one of two callbacks. On a SUCCESS code the list goes to
 * onSuccess. Any other code is logged and handled by a failure branch that may also log the user
 * out or notify the channel model.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class RemoveGameCardResponseHandler(
    private val onSuccess: Function1<List<GameCardBean>, Unit>,
    private val onFailure: Function2<ResultCode, String?, Unit>
): Function1<ServerResponse<List<GameCardBean>>, Unit> {
    override fun invoke(response: ServerResponse<List<GameCardBean>>) {
        val resultCode = response.code.let { ResultCode.parse(it) }
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            // Both ban codes share one path: the caller is told first, then the user is logged out
            // with BannedAccount.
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
                // The server message goes to the channel model, so onFailure gets an empty string
                // here.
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
