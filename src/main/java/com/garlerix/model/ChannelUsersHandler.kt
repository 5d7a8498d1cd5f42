/*
 * Handles the response for a page of channel users. It logs any non-success code, then picks
 * exactly one branch: deliver the page, report the failure, or report it and also log out or
 * notify the channel model.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

// Function1<ServerResponse<PageBean<ChannelUserBean>>, Unit>；成功时把解析好的data
// 回传给调用方，失败时走onFailure上报错误码，流程处理（如登出）由本类统一负责。

internal class ChannelUsersHandler(
    private val onSuccess: (PageBean<ChannelUserBean>?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : Function1<ServerResponse<PageBean<ChannelUserBean>>, Unit> {

    /**
     * The response is stateless input. The handler keeps only its two callbacks, so repeated
     * invocations do not affect each other.
     */
    override fun invoke(res: ServerResponse<PageBean<ChannelUserBean>>) {
        val resultCode = ResultCode.parse(res.code)
        // Logging happens for every failure code, including codes that fall through to the else
        // branch.
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", res.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> onSuccess(res.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, res.msg)
                // The order is the failure callback first, then a BannedAccount logout through the
                // shared user model.
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, res.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(res.msg)
                // Only the channel model sees the server message for a version error; onFailure
                // receives an empty string.
                onFailure(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                // AppHelpers.appendMessage is evaluated before AppHelpers.reportFailure. Both share this builder.
                AppHelpers.reportFailure(res, AppHelpers.appendMessage(res, builder, "<>"), builder, onFailure, resultCode)
            }
            else -> onFailure(resultCode, res.msg)
        }
    }
}
