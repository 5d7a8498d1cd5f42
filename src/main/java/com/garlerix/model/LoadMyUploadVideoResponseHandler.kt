/*
 * Converts one server response holding a page of VideoPlayListItemBean into a callback to the
 * caller. The class implements (ServerResponse) -> Unit, so its invoke is what the request layer
 * calls with the reply. Non-success codes are logged. Ban, invalid-token and version-up codes also
 * trigger user or channel model actions beside the failure callback.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class LoadMyUploadVideoResponseHandler(
    private val onSuccess: (PageBean<VideoPlayListItemBean>) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<PageBean<VideoPlayListItemBean>>) -> Unit {

    override fun invoke(response: ServerResponse<PageBean<VideoPlayListItemBean>>) {
        // All branching below reads this one parsed value, so the code is parsed only once per
        // response.
        val resultCode = ResultCode.parse(response.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> {
                onSuccess.invoke(response.data)
            }
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            // Here the server message goes to channelModel first, and onFailure gets an empty
            // string.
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
