/*
 * Converts a PictureBean response into a callback. SUCCESS passes the possibly null bean to
 * onSuccess. Other codes are logged and handled by the matching failure branch.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class ReplaceGalbeRenOrAvatarResponseHandler(
    private val onSuccess: Function1<PictureBean?, Unit>,
    private val onFailure: Function2<ResultCode, String?, Unit>
): Function1<ServerResponse<PictureBean>, Unit> {
    override fun invoke(response: ServerResponse<PictureBean>) {
        // Every branch below switches on this parsed code, not on the raw response.code.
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
                // The InvalidToken logout follows onFailure, so the caller is notified before the
                // user model acts.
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
                // Unlisted codes get only onFailure with response.msg; no logout or channel notice
                // happens.
                onFailure(resultCode, response.msg)
            }
        }
    }
}
