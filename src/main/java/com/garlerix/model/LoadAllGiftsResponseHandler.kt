/*
 * Dispatches a response holding a page of gift items on its parsed result code. The success branch
 * forwards the page, and every other branch calls onFailure once. Bans and invalid tokens are
 * followed by a logout, and a version-upgrade code is forwarded to the channel model.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class LoadAllGiftsResponseHandler(
    private val onSuccess: (PageBean<ListGiftBean>) -> Unit,
    private val onFailure: (ResultCode?, String?) -> Unit
) : (ServerResponse<PageBean<ListGiftBean>>) -> Unit {

    override fun invoke(response: ServerResponse<PageBean<ListGiftBean>>) {
        val code = ResultCode.parse(response.code)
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
                // The logout runs after the caller has been told about the failure.
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)

            }


            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                // The channel model receives the server text, so onFailure gets an empty message.
                onFailure(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER ->{
                onFailure(code, "<>${response.msg}</>")
            }
            else -> onFailure(code, response.msg)
        }
    }


}
