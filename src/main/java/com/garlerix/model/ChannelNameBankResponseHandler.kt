/*
 * Dispatches the server reply for the channel name bank, a List of ChannelNameBankItem. On success
 * the list, possibly null, goes to onSuccess. Other codes are logged and reported through
 * onFailure or the shared helpers, and ban or invalid-token codes also log the user out.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class ChannelNameBankResponseHandler(
        private val onSuccess: (List<ChannelNameBankItem>?) -> Unit,
        private val onFailure: (resultCode: ResultCode, msg: String?) -> Unit
) : (ServerResponse<List<ChannelNameBankItem>>) -> Unit {

    override fun invoke(response: ServerResponse<List<ChannelNameBankItem>>) {
        val resultCode = ResultCode.parse(response.code)

        if (resultCode != ResultCode.SUCCESS) BLog.e("ServerResponse error", response.msg ?: "")

        when (resultCode) {
            // An empty list and a null list both arrive here unchanged, and telling them apart is
            // up to onSuccess.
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
                //版本过低
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                // The message was already passed to the channel model, so only the code is
                // meaningful to onFailure here.
                onFailure(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // the failure message is built into builder by the shared helpers, which then call onFailure
                val builder = StringBuilder()
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, resultCode)
            }
            else -> onFailure(resultCode, response.msg)
        }
    }

}
