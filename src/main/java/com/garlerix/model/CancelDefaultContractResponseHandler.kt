/*
 * Routes the reply to a cancel-default-contract request. The result code is parsed once and then
 * drives a single branch. That branch calls onSuccess with the data, or calls onFailure and
 * sometimes forces a logout.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class CancelDefaultContractResponseHandler(
        private val onSuccess: (Any?) -> Unit,
        private val onFailure: (ResultCode, String?) -> Unit) : (ServerResponse<Any?>) -> Unit {

    override fun invoke(response: ServerResponse<Any?>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess.invoke(response.data)
            // The ban and token branches share the same order: first notify the caller, then call
            // logout on the user model.
            ResultCode.ERROR_BAN_IP -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
                //封禁ip和设备,需要提示用户并且退出登录
            }
            ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                //需要更新
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                // The server message is passed to the channel model before this call, so the
                // caller's message is empty.
                onFailure.invoke(code, "")
            }
            // The caller gets the message prefixed with "<>", with a null message becoming an
            // empty string.
            ResultCode.ERROR_LOGOFF_TIMER -> {
                //提示待确认注销
                onFailure.invoke(code, "<>${response.msg?:""}")
            }
            else -> onFailure.invoke(code, response.msg)
        }
    }
}
