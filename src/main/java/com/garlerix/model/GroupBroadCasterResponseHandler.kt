/*
 * Turns a server response carrying a page of anchor channels into exactly one of two callbacks.
 * The parsed result code picks the branch: success hands the payload to onSuccess, and every other
 * code reaches onFailure, with ban and token codes also logging the user out.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class GroupBroadCasterResponseHandler(
    private val onSuccess: (PageBean<AnchorChannel>?) -> Unit,
    private val onFailure: (ResultCode?, String?) -> Unit
) : (ServerResponse<PageBean<AnchorChannel>>) -> Unit {

    override fun invoke(response: ServerResponse<PageBean<AnchorChannel>>) {
        val code = ResultCode.parse(response.code)
        // Only non-success codes are logged; a missing message is logged as an empty string.
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }


            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                // The server message goes to the channel model instead, so onFailure receives an
                // empty string here.
                onFailure(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER ->{
                onFailure(code, "<>${response.msg}</>")
            }
            else -> onFailure(code, response.msg)
        }
    }
}
