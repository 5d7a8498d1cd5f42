/*
 * Routes a response holding a page of dress items by its parsed result code. Success passes the
 * page to onSuccess. Any other code is logged and reported through onFailure, and ban and
 * invalid-token codes then log the user out via the shared user model.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class LoadAllDressesResponseHandler(
    private val onSuccess: (PageBean<DressBean>?) -> Unit,
    private val onFailure: (ResultCode?, String?) -> Unit
) : (ServerResponse<PageBean<DressBean>>) -> Unit {

    override fun invoke(response: ServerResponse<PageBean<DressBean>>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                // The failure is reported before the logout, for both IP and device bans.
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }


            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER ->{
                // The message is wrapped, so "soon" reaches onFailure as "<>soon</>".
                onFailure(code, "<>${response.msg}</>")
            }
            else -> onFailure(code, response.msg)
        }
    }
}
