/*
 * Routes a ServerResponse holding a list of BindInfoBean: success hands the list to onSuccess, and
 * each failure code reaches onFailure, with some codes also forcing logout or a version-upgrade
 * notice.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class BindAccountResponseHandler(
    private val onSuccess: (List<BindInfoBean>) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<List<BindInfoBean>>) -> Unit {
    override fun invoke(response: ServerResponse<List<BindInfoBean>>) {
        // The code is parsed once, and both the log check and the when below use this value.
        val resultCode = ResultCode.parse(response.code)

        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg.orEmpty())
        }

        when (resultCode) {
            ResultCode.SUCCESS -> onSuccess(response.data)

            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                // An invalid token still reports first, then logs out with the InvalidToken
                // reason.
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(resultCode, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                // The logoff-timer message gains a trailing <> marker, and a null msg becomes the
                // text null<>.
                onFailure(resultCode, "${response.msg}<>")
            }

            else -> onFailure(resultCode, response.msg)
        }
    }
}
