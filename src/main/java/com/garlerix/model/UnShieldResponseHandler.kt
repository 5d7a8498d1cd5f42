/*
 * Converts the server reply for removing a block into a single success or failure callback.
 * ResultCode.parse turns p1.code into the one value that every branch compares against, and
 * failures are logged before dispatch. The ban, invalid-token and version-up codes carry extra
 * side effects, which run either before or after onFailure as each branch shows.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

/**
 * 取消屏蔽用户的接口响应的数据和错误处理器
 */
class UnShieldResponseHandler(
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<Any>) -> Unit {
    override fun invoke(p1: ServerResponse<Any>) {
        val errorCode = ResultCode.parse(p1.code)
        if (errorCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", p1.msg ?: "")
        }
        when {
            errorCode == ResultCode.SUCCESS -> { // Handle the success case
                onSuccess.invoke(p1.data)
            }
            errorCode == ResultCode.ERROR_BAN_IP || errorCode == ResultCode.ERROR_BAN_DEVICE -> { // The IP is banned or device is banned
                onFailure.invoke(errorCode, p1.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            errorCode == ResultCode.ERROR_VALID_TOKEN -> { // Session is invalid (e.g, token invalid)
                onFailure.invoke(errorCode, p1.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            errorCode == ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(p1.msg)
                onFailure.invoke(errorCode, "")
            }
            errorCode == ResultCode.ERROR_LOGOFF_TIMER -> {
                // Unlike the other failure branches, this one passes msg with the literal "<>"
                // appended, and no logout or channel-model call follows.
                onFailure(errorCode, "${p1.msg}<>")
            }
            else -> { // All other errors
                onFailure.invoke(errorCode, p1.msg)
            }
        }
    }
}
