/*
 * Maps a WeChat Pay order response onto onSuccess with the WechatPayResp payload, or onto
 * onFailure with a ResultCode. Every non-success code is logged through BLog before branching. Ban
 * and invalid-token codes end the session with a matching LogoutReason once the failure callback
 * has run.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class CreateWechatPayOrderResponseHandler(
    private val onSuccess: (WechatPayResp) -> Unit,
    private val onFailure: (code: ResultCode, msg: String?) -> Unit,
) : (ServerResponse<WechatPayResp>) -> Unit {
    override fun invoke(response: ServerResponse<WechatPayResp>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg.orEmpty())
        }
        if (code == ResultCode.SUCCESS) {
            onSuccess.invoke(response.data)
        } else if (code == ResultCode.ERROR_BAN_IP || code == ResultCode.ERROR_BAN_DEVICE) {
            onFailure.invoke(code, response.msg)
            Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
        } else if (code == ResultCode.ERROR_VALID_TOKEN) {
            onFailure.invoke(code, response.msg)
            Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
        } else if (code == ResultCode.ERROR_VERSION_UP) {
            // The version upgrade is signalled through channelModel with the server text, and
            // onFailure then gets an empty string instead of msg.
            Models.channelModel.onUnsupportedMiniGameError(response.msg)
            onFailure.invoke(code, "")
        } else if (code == ResultCode.ERROR_LOGOFF_TIMER) {
            val builder = StringBuilder()
            // The handler does not call onFailure itself here. The response, onFailure and code
            // are handed to AppHelpers instead.
            AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
        } else {
            // Every remaining code passes msg through unchanged, null included.
            onFailure.invoke(code, response.msg)
        }
    }
}
