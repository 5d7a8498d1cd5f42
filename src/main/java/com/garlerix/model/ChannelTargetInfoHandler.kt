/*
 * Dispatches a server response holding a TargetInfoBean: the bean goes to onSuccess, and failure
 * codes go to onFailure. Ban and token codes also log the user out, and an unsupported-version
 * code alerts the channel model.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

// Function1<ServerResponse<TargetInfoBean>, Unit>；成功时把拿到的data回传，失败时上报错误码。

internal class ChannelTargetInfoHandler(
    private val onSuccess: (TargetInfoBean?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : Function1<ServerResponse<TargetInfoBean>, Unit> {

    /**
     * res.data is passed on as is, so onSuccess may receive null even when the code is SUCCESS.
     */
    override fun invoke(res: ServerResponse<TargetInfoBean>) {
        val resultCode = ResultCode.parse(res.code)
        // Every non-success code is logged before dispatch. A null message is logged as an empty
        // string.
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", res.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> onSuccess(res.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, res.msg)
                // Both ERROR_BAN_IP and ERROR_BAN_DEVICE map to the same BannedAccount reason,
                // after the caller has been told.
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, res.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(res.msg)
                // Unlike the other failure branches, this one passes an empty string rather than
                // res.msg to the caller.
                onFailure(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                // AppHelpers.appendMessage runs before AppHelpers.reportFailure, and both share this builder. onFailure is handed on.
                AppHelpers.reportFailure(res, AppHelpers.appendMessage(res, builder, "<>"), builder, onFailure, resultCode)
            }
            else -> onFailure(resultCode, res.msg)
        }
    }
}
