/*
 * Delivers a list of comments from a server response, or reports the failing result code. Ban and
 * invalid-token codes also log the user out, and a version-upgrade code notifies the channel
 * model.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

// Function1<ServerResponse<List<CommentBean>>, Unit>；成功时原样把拿到的List<CommentBean>回传，
// 失败时通过onFailure上报错误码，流程处理（如登出）由本类统一负责。

internal class CommentsHandler(
    private val onSuccess: (List<CommentBean>?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : Function1<ServerResponse<List<CommentBean>>, Unit> {

    /**
     * For example, a code that parses to ERROR_BAN_DEVICE leads to a log line, then
     * onFailure(ERROR_BAN_DEVICE, msg), then a BannedAccount logout.
     */
    override fun invoke(res: ServerResponse<List<CommentBean>>) {
        val resultCode = ResultCode.parse(res.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", res.msg ?: "")
        }
        when (resultCode) {
            // The list is passed without copying or filtering, and it may be null.
            ResultCode.SUCCESS -> onSuccess(res.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, res.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, res.msg)
                // This logout uses InvalidToken and runs only after the caller has received the
                // failure.
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(res.msg)
                // Here the caller gets an empty string, not the server message.
                onFailure(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                // AppHelpers.appendMessage runs first, and both calls share this fresh builder. onFailure is handed
                // on, not called here.
                AppHelpers.reportFailure(res, AppHelpers.appendMessage(res, builder, "<>"), builder, onFailure, resultCode)
            }
            else -> onFailure(resultCode, res.msg)
        }
    }
}
