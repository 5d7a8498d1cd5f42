/*
 * Routes the reply to a refund-user check. The parsed code selects one branch. That branch passes
 * the reply data to onSuccess, or passes the code and a message to onFailure, and ban or
 * invalid-token codes also log the user out.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class CheckRefundUserResponseHandler(
        private val onSuccess: (Any?) -> Unit,
        private val onFailure: (ResultCode, String?) -> Unit) : (ServerResponse<Any?>) -> Unit {

    override fun invoke(response: ServerResponse<Any?>) {

        val code = ResultCode.parse(response.code)
        // The logging happens before the when, so it covers every non-success branch.
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess.invoke(response.data)
            ResultCode.ERROR_BAN_IP -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
                //封禁ip和设备,需要提示用户并且退出登录
            }
            ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            // Only this code logs out with InvalidToken, and the two ban codes use BannedAccount.
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            // The caller receives an empty message after the channel model has been given the
            // server message.
            ResultCode.ERROR_VERSION_UP -> {
                //需要更新
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure.invoke(code, "")
            }
            // The message gains the "<>" prefix, and a null message becomes an empty string.
            ResultCode.ERROR_LOGOFF_TIMER -> {
                //提示待确认注销
                onFailure.invoke(code, "<>${response.msg?:""}")
            }
            else -> onFailure.invoke(code, response.msg)
        }
    }
}
