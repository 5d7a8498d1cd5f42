/*
 * Dispatches a MedalListResponseBean response. SUCCESS hands the bean to onSuccess. Any other code
 * is first logged with the server message and then sent to the failure path chosen by the when
 * block.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class ReportChannelMessageResponseHandler(
    private val onSuccess: Function1<MedalListResponseBean?, Unit>,
    private val onFailure: Function2<ResultCode, String?, Unit>
): Function1<ServerResponse<MedalListResponseBean>, Unit> {
    override fun invoke(response: ServerResponse<MedalListResponseBean>) {
        val resultCode = response.code.let { ResultCode.parse(it) }
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                // onFailure precedes the BannedAccount logout, and both ban codes follow this same
                // order.
                onFailure(resultCode, response.msg)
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
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, resultCode)
            }
            else -> {
                // The fallback forwards the code and the raw message; response.msg may be null
                // here, since onFailure accepts String?.
                onFailure(resultCode, response.msg)
            }
        }
    }
}
