/*
 * Reports a CountGiftBean response through its callbacks. Success delivers the bean; failure codes
 * go to onFailure, and ban, token and version codes also cause a logout or a channel-model notice.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

// Function1<ServerResponse<CountGiftBean>, Unit>；成功时回传CountGiftBean，失败时上报错误码。

internal class CountGiftHandler(
    private val onSuccess: (CountGiftBean?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : Function1<ServerResponse<CountGiftBean>, Unit> {

    /**
     * The result code decides the single branch taken. Failures are logged first, whichever branch
     * follows.
     */
    override fun invoke(res: ServerResponse<CountGiftBean>) {
        val resultCode = ResultCode.parse(res.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", res.msg ?: "")
        }
        when (resultCode) {
            // The bean is forwarded even if it is null.
            ResultCode.SUCCESS -> onSuccess(res.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, res.msg)
                // Logout follows the failure callback and uses the same reason for IP and device
                // bans.
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, res.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(res.msg)
                // An empty message goes to the caller, so the server text reaches only the channel
                // model here.
                onFailure(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                // AppHelpers.appendMessage runs before AppHelpers.reportFailure, and both share this fresh builder.
                AppHelpers.reportFailure(res, AppHelpers.appendMessage(res, builder, "<>"), builder, onFailure, resultCode)
            }
            else -> onFailure(resultCode, res.msg)
        }
    }
}
