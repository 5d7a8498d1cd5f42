/*
 * Routes a server response carrying a page of received gifts to one of two callbacks by its parsed
 * result code. Success hands the page to onSuccess; every other code reaches onFailure, and some
 * codes also trigger a logout or alert the channel model.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

// Function1<ServerResponse<PageBean<ReceivedGiftBean>>, Unit>；成功时把解析好的data回传，失败时上报错误码。

internal class ChannelReceivedGiftsHandler(
    private val onSuccess: (PageBean<ReceivedGiftBean>?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : Function1<ServerResponse<PageBean<ReceivedGiftBean>>, Unit> {

    /**
     * Parses the raw code once and branches on it. For example, a code that parses to
     * ERROR_VALID_TOKEN produces onFailure(ERROR_VALID_TOKEN, msg) and then an InvalidToken
     * logout.
     */
    override fun invoke(res: ServerResponse<PageBean<ReceivedGiftBean>>) {
        val resultCode = ResultCode.parse(res.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", res.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> onSuccess(res.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, res.msg)
                // The logout runs after the callback, so the caller learns of the failure before
                // the logout.
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, res.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(res.msg)
                // The caller gets an empty message here, while the server text goes only to the
                // channel model.
                onFailure(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                // AppHelpers.appendMessage is evaluated first, and both calls share this fresh builder. onFailure is
                // handed on, not called here.
                AppHelpers.reportFailure(res, AppHelpers.appendMessage(res, builder, "<>"), builder, onFailure, resultCode)
            }
            else -> onFailure(resultCode, res.msg)
        }
    }
}
