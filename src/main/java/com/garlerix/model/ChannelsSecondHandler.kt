/*
 * Handles a second kind of search response that also carries a page of ChannelInSearchBean. Data
 * goes to onSuccess, and errors go to onFailure, with logouts or channel-model alerts for specific
 * codes.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

// Function1<ServerResponse<PageBean<ChannelInSearchBean>>, Unit>；成功时把解析好的data回传给调用方，
// 失败时上报错误码，流程处理（如登出）由本类统一负责。

internal class ChannelsSecondHandler(
    private val onSuccess: (PageBean<ChannelInSearchBean>?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : Function1<ServerResponse<PageBean<ChannelInSearchBean>>, Unit> {

    /**
     * The code is parsed a single time, and both the log check and the when branch use that one
     * value.
     */
    override fun invoke(res: ServerResponse<PageBean<ChannelInSearchBean>>) {
        val resultCode = ResultCode.parse(res.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", res.msg ?: "")
        }
        when (resultCode) {
            // A null page is forwarded as is; callers must handle a null page even when the code
            // is SUCCESS.
            ResultCode.SUCCESS -> onSuccess(res.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, res.msg)
                // The logout is issued after onFailure has returned, so an exception thrown in the
                // callback would skip it.
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, res.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(res.msg)
                // The caller is told with an empty message; the channel model gets the server
                // text.
                onFailure(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                // AppHelpers.appendMessage is evaluated before AppHelpers.reportFailure, and both share this builder.
                AppHelpers.reportFailure(res, AppHelpers.appendMessage(res, builder, "<>"), builder, onFailure, resultCode)
            }
            else -> onFailure(resultCode, res.msg)
        }
    }
}
