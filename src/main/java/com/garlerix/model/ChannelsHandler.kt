/*
 * Converts a server response with a page of searched channels into a callback. Success yields the
 * page, failures yield the code and message, and ban, token and version codes also drive
 * user-model or channel-model side effects.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

// Function1<ServerResponse<PageBean<ChannelInSearchBean>>, Unit>；成功时把解析好的data回传给调用方，
// 失败时上报错误码，流程处理（如登出）由本类统一负责。

internal class ChannelsHandler(
    private val onSuccess: (PageBean<ChannelInSearchBean>?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : Function1<ServerResponse<PageBean<ChannelInSearchBean>>, Unit> {

    /**
     * For example, a code that parses to ERROR_BAN_IP calls onFailure(ERROR_BAN_IP, msg) and then
     * logs out with BannedAccount.
     */
    override fun invoke(res: ServerResponse<PageBean<ChannelInSearchBean>>) {
        val resultCode = ResultCode.parse(res.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", res.msg ?: "")
        }
        // Any code without its own branch, such as an unrecognised one, falls to else and receives
        // the server message unchanged.
        when (resultCode) {
            ResultCode.SUCCESS -> onSuccess(res.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, res.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, res.msg)
                // The token branch mirrors the ban branch, but it logs out with InvalidToken.
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(res.msg)
                // The message argument is an empty string here; res.msg has already gone to
                // onUnsupportedMiniGameError.
                onFailure(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                // AppHelpers.appendMessage runs first, sharing this fresh builder with AppHelpers.reportFailure. onFailure is passed on.
                AppHelpers.reportFailure(res, AppHelpers.appendMessage(res, builder, "<>"), builder, onFailure, resultCode)
            }
            else -> onFailure(resultCode, res.msg)
        }
    }
}
