/*
 * Routes one server reply to callbacks: the code is parsed into ResultCode and any non-success
 * reply is logged. Success passes the possibly null page of video items to onSuccess, and failures
 * go to onFailure, directly or through AppHelpers. Ban and invalid-token replies also log the user
 * out.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class SearchVideoResponseHandler(
    private val onSuccess: (PageBean<VideoPlayListItemBean>?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : Function1<ServerResponse<PageBean<VideoPlayListItemBean>>, Unit> {

    override fun invoke(response: ServerResponse<PageBean<VideoPlayListItemBean>>) {
        val code = ResultCode.parse(response.code)
        // Only failures are logged, and a null msg is logged as an empty string.
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess(response.data)
            // onFailure is called before logout, so the caller learns of the error first.
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                // The server message goes to the channel model, and onFailure receives an empty
                // string instead.
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // The same StringBuilder goes to both AppHelpers calls, so whatever appendMessage
                // writes into it is visible to reportFailure.
                val builder = StringBuilder()
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> onFailure(code, response.msg)
        }
    }
}
