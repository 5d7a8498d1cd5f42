/*
 * Passes an untyped config payload from a server response to onSuccess, or the result code and
 * message to onFailure. Selected error codes also log the user out or notify the channel model.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

// Function1<ServerResponse<Object>, Unit>；成功时把拿到的Object原样回传，
// 失败时通过onFailure上报错误码，流程处理（如登出）由本类统一负责。

internal class ConfigHandler(
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : Function1<ServerResponse<Any>, Unit> {

    /**
     * The payload is typed as Any, so onSuccess receives whatever object the response holds,
     * possibly null.
     */
    override fun invoke(res: ServerResponse<Any>) {
        val resultCode = ResultCode.parse(res.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", res.msg ?: "")
        }
        when (resultCode) {
            // The object is forwarded as is; turning it into JSON is left to whatever onSuccess
            // does.
            ResultCode.SUCCESS -> onSuccess(res.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, res.msg)
                // The callback runs first, then the logout with the BannedAccount reason.
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, res.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(res.msg)
                // The caller gets an empty message, while the server message is sent to the
                // channel model.
                onFailure(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                // AppHelpers.appendMessage is evaluated before AppHelpers.reportFailure, and both share this builder. onFailure is
                // passed on.
                AppHelpers.reportFailure(res, AppHelpers.appendMessage(res, builder, "<>"), builder, onFailure, resultCode)
            }
            else -> onFailure(resultCode, res.msg)
        }
    }
}
