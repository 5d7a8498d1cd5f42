/*
 * Routes a reply holding a page of FamilyIncomeBean items to its caller. A SUCCESS code delivers
 * response.data. All other codes are logged through BLog and end in onFailure, some after a logout
 * or a notice to the channel model.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class FamilyIncomeHandler(
    private val onSuccess: (result: PageBean<FamilyIncomeBean>) -> Unit,
    private val onFailure: (code: ResultCode, message: String?) -> Unit
) : (ServerResponse<PageBean<FamilyIncomeBean>>) -> Unit {

    override fun invoke(response: ServerResponse<PageBean<FamilyIncomeBean>>) {
        val code: ResultCode = ResultCode.parse(response.code)

        if (code != ResultCode.SUCCESS) {
            // A null msg is logged as an empty string.
            BLog.e("ServerResponse error", response.msg ?: "")
        }

        when (code) {
            ResultCode.SUCCESS -> {
                this.onSuccess(response.data)
            }

            ResultCode.ERROR_BAN_IP,
            ResultCode.ERROR_BAN_DEVICE -> {
                this.onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                this.onFailure(code, response.msg)
                // An invalid token triggers a logout with the InvalidToken reason, after onFailure
                // has already received the server text.
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                this.onFailure(code, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                onFailure(code, "<${response.msg}>")
            }

            else -> {
                // Any code without its own branch passes the server message through unchanged.
                this.onFailure(code, response.msg)
            }
        }
    }
}
