/*
 * Handles a reply holding a CreateFamilyResponse by parsing its code into a ResultCode and picking
 * one outcome. It either calls onSuccess with the data or calls onFailure, sometimes together with
 * a session logout or a version notice to the channel model.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class FamilyInfoHandler(
    private val onSuccess: (result: CreateFamilyResponse) -> Unit,
    private val onFailure: (code: ResultCode, message: String?) -> Unit
) : (ServerResponse<CreateFamilyResponse>) -> Unit {

    override fun invoke(response: ServerResponse<CreateFamilyResponse>) {
        val code: ResultCode = ResultCode.parse(response.code)

        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }

        when (code) {
            ResultCode.SUCCESS -> {
                // Only this branch reads response.data; the failure branches use msg alone.
                this.onSuccess(response.data)
            }

            ResultCode.ERROR_BAN_IP,
            ResultCode.ERROR_BAN_DEVICE -> {
                this.onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                this.onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                this.onFailure(code, "")
            }

            // Kotlin string templates turn a null msg into the text null, so the caller would
            // receive "<null>".
            ResultCode.ERROR_LOGOFF_TIMER -> {
                onFailure(code, "<${response.msg}>")
            }

            else -> {
                this.onFailure(code, response.msg)
            }
        }
    }
}
