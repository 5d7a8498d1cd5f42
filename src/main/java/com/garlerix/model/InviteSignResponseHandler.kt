/*
 * Dispatches a contract-apply server response on its parsed result code. onSuccess receives the
 * returned bean, which InviteSignSuccessHandler can unpack. Other codes go to onFailure, and bans
 * or invalid tokens additionally log the user out.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class InviteSignResponseHandler(
    private val onSuccess: (ContractApplyReturnBean?) -> Unit,
    private val onFailure: (ResultCode?, String?) -> Unit
) : (ServerResponse<ContractApplyReturnBean>) -> Unit {

    override fun invoke(response: ServerResponse<ContractApplyReturnBean>) {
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
                // Logout runs only after onFailure returns, for both ban codes.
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
            ResultCode.ERROR_LOGOFF_TIMER ->{
                // The message is marked off with "<>" and "</>"; for example "3 days" becomes "<>3
                // days</>".
                onFailure(code, "<>${response.msg}</>")
            }
            else -> onFailure(code, response.msg)
        }
    }
}
