/*
 * Routes the reply to a check on whether a video is saved. A success passes the
 * MyUploadHistoryBean data to onSuccess. Any other code is logged and then passed to onFailure.
 * Ban and invalid-token codes are followed by a logout with a matching reason.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class CheckVideoSaveInObsResponseHandler(
        private val onSuccess: (MyUploadHistoryBean) -> Unit,
        private val onFailure: (ResultCode, String?) -> Unit) : (ServerResponse<MyUploadHistoryBean>) -> Unit {

    override fun invoke(response: ServerResponse<MyUploadHistoryBean>) {

        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            // The bean is passed unchanged, and CheckVideoSaveInObsSuccessAdapter is one callback
            // that can receive it.
            ResultCode.SUCCESS -> onSuccess.invoke(response.data)
            ResultCode.ERROR_BAN_IP -> {
                onFailure.invoke(code, response.msg)
                // The logout happens after the failure callback has returned.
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
                onFailure.invoke(code, "")
            }
            // Only this branch adds the "<>" prefix to the message, with null treated as empty.
            ResultCode.ERROR_LOGOFF_TIMER -> {
                //提示待确认注销
                onFailure.invoke(code, "<>${response.msg?:""}")
            }
            else -> onFailure.invoke(code, response.msg)
        }
    }
}
