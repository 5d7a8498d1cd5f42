/*
 * Converts the server reply to a RemoveFromGalbeRen request into a PictureBean for onSuccess, or
 * into a ResultCode and message for onFailure. Parsing happens once, non-success codes are logged
 * before dispatch, and ban or invalid-token codes also log the user out once the caller has been
 * told. Codes without a branch reach onFailure unchanged.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class RemoveFromGalbeRenResponseHandler(
    val onSuccess: (PictureBean?) -> Unit,
    val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<PictureBean>) -> Unit {
    override fun invoke(response: ServerResponse<PictureBean>) {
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
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                // The caller gets an empty message here because the server text is sent to the
                // channel model instead.
                onFailure(code, "")                
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                // AppHelpers.appendMessage is evaluated before AppHelpers.reportFailure, and both receive this builder.
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> {
                onFailure(code, response.msg)                
            }
        }
    }
}
