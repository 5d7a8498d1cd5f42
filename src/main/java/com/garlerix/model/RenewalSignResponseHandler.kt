/*
 * Unpacks a contract-apply response. A SUCCESS code delivers the ContractApplyReturnBean to
 * onSuccess. Other codes are logged and mapped to failure handling, with session or channel side
 * effects for some codes.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class RenewalSignResponseHandler(
    private val onSuccess: Function1<ContractApplyReturnBean, Unit>,
    private val onFailure: Function2<ResultCode, String?, Unit>
): Function1<ServerResponse<ContractApplyReturnBean>, Unit> {
    override fun invoke(response: ServerResponse<ContractApplyReturnBean>) {
        // Parsing happens once here; both the error log and the branch selection below read this
        // value.
        val resultCode = response.code.let { ResultCode.parse(it) }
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
                // Unlike most failure branches, this one does not forward the server message to
                // onFailure; the channel model receives it instead.
                onFailure(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, resultCode)
            }
            else -> {
                // Codes without a dedicated branch only reach onFailure, with the server message
                // unchanged.
                onFailure(resultCode, response.msg)
            }
        }
    }
}
