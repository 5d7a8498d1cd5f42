/*
 * Routes a play-with order response to the caller's callbacks after parsing its raw code into a
 * ResultCode. Any non-success is logged first. A chain then checks success, the ban codes, invalid
 * token, version upgrade and logoff timer in that order, and a catch-all sends code and msg to
 * onFailure. The ban and token branches also log the user out through Models.userModel.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class CreatePlayWithOrderResponseHandler(
    private val onSuccess: (CreatePlayWithOrderResultBean) -> Unit,
    private val onFailure: (code: ResultCode, msg: String?) -> Unit,
) : (ServerResponse<CreatePlayWithOrderResultBean>) -> Unit {
    override fun invoke(response: ServerResponse<CreatePlayWithOrderResultBean>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg.orEmpty())
        }
        if (code == ResultCode.SUCCESS) {
            onSuccess.invoke(response.data)
        } else if (code == ResultCode.ERROR_BAN_IP || code == ResultCode.ERROR_BAN_DEVICE) {
            // onFailure runs before logout, so for ERROR_BAN_IP the caller still gets the server
            // msg before the session ends.
            onFailure.invoke(code, response.msg)
            Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
        } else if (code == ResultCode.ERROR_VALID_TOKEN) {
            onFailure.invoke(code, response.msg)
            Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
        } else if (code == ResultCode.ERROR_VERSION_UP) {
            Models.channelModel.onUnsupportedMiniGameError(response.msg)
            onFailure.invoke(code, "")
        } else if (code == ResultCode.ERROR_LOGOFF_TIMER) {
            val builder = StringBuilder()
            AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
        } else {
            onFailure.invoke(code, response.msg)
        }
    }
}
