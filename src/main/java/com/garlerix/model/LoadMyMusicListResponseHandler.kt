/*
 * Routes a paged MusicBean reply to a success or failure callback. Because the class implements
 * (ServerResponse) -> Unit, an instance can be passed straight to code that expects that type.
 * Each call parses the code once, and only non-success codes reach the error log. The ban codes
 * and the invalid-token code each end in a logout, with a different reason for each.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class LoadMyMusicListResponseHandler(
    private val onSuccess: (PageBean<MusicBean>) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<PageBean<MusicBean>>) -> Unit {

    override fun invoke(response: ServerResponse<PageBean<MusicBean>>) {
        val resultCode = ResultCode.parse(response.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> {
                onSuccess.invoke(response.data)
            }
            // Both ban codes share one branch: the caller sees the failure first, then the user is
            // logged out with reason BannedAccount.
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure.invoke(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // message and payload joined by the "<>" separator
                onFailure.invoke(
                    resultCode,
                    "${response.msg}<>${response.data}"
                )
            }
            else -> {
                onFailure.invoke(resultCode, response.msg)
            }
        }
    }
}
