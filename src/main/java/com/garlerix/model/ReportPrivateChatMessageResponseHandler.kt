/*
 * Turns an untyped response into one callback call. A SUCCESS code forwards the data to onSuccess.
 * Other codes are logged and handled by a failure branch that can also end the session or notify
 * the channel model.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class ReportPrivateChatMessageResponseHandler(
    private val onSuccess: Function1<Any?, Unit>,
    private val onFailure: Function2<ResultCode, String?, Unit>
): Function1<ServerResponse<Any>, Unit> {
    override fun invoke(response: ServerResponse<Any>) {
        val resultCode = response.code.let { ResultCode.parse(it) }
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, response.msg)
                // Ban codes, IP or device, end in a BannedAccount logout after the caller has been
                // told.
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
                // reportFailure gets the response, appendMessage's result for the fresh builder
                // and "<>", the builder itself, onFailure and the code.
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, resultCode)
            }
            else -> {
                onFailure(resultCode, response.msg)
            }
        }
    }
}
