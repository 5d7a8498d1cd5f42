/*
 * Turns the reply to a contract creation request into callbacks. ResultCode.parse maps the raw
 * code, failures are logged, and the when chooses one branch. On SUCCESS a ContractIdBean, which
 * may be null, is passed to onSuccess.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class CreateContractResponseHandler(
    private val onSuccess: (ContractIdBean?) -> Unit,
    private val onFailure: (ResultCode, String) -> Unit
) : (ServerResponse<ContractIdBean>) -> Unit {

    override fun invoke(response: ServerResponse<ContractIdBean>) {
        val code = ResultCode.parse(response.code)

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

            // onFailure is called first and then logout with BannedAccount, so ERROR_BAN_IP and
            // ERROR_BAN_DEVICE lead to the same logout.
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

            // The failure for this code goes through AppHelpers rather than a direct onFailure
            // call.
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
