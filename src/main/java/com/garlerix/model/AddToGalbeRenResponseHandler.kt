/*
 * Dispatches a response that carries a PictureBean to onSuccess or onFailure by its parsed
 * ResultCode. On success the bean is passed on as data. Ban and token errors force a logout after
 * the failure callback, and a version-up error goes to the channel model.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class AddToGalbeRenResponseHandler(
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit) :
    (ServerResponse<PictureBean>) -> Unit {
    override fun invoke(response: ServerResponse<PictureBean>) {
        // The when below tests this parsed value, so two raw codes that parse to the same
        // ResultCode are handled the same way.
        val resultCode = ResultCode.parse(response.code)
        // Failures are logged here, and a null message is replaced by an empty string in the log.
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            // IP bans and device bans share the BannedAccount logout reason.
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            // The server text reaches the channel model, but the caller's onFailure gets an empty
            // string rather than that text.
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(resultCode, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                // One builder is shared by the AppHelpers.appendMessage and AppHelpers.reportFailure calls.
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, resultCode)
            }

            else -> {
                // Any remaining code falls back to a plain failure with the server message and no
                // logout.
                onFailure(resultCode, response.msg)
            }
        }
    }
}
