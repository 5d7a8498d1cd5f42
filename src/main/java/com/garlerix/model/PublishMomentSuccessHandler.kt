/*
 * Routes a publish-moment server response to the caller's callbacks. ResultCode.parse turns the
 * raw code into a ResultCode, any non-success code is logged, and a when picks the branch: success
 * hands over the MomentBean, ban and invalid-token codes report failure and then log the user out,
 * and the remaining error codes report failure in their own ways.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class PublishMomentSuccessHandler(
    val onSuccess: (MomentBean?) -> Unit,
    val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<MomentBean>) -> Unit {
    override fun invoke(response: ServerResponse<MomentBean>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> {
                onSuccess(response.data)
            }
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                // Failure is reported before logout, so the caller hears of the ban first.
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                // The server message goes to the channel model, so onFailure gets an empty string
                // here.
                onFailure(code, "")                
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> {
                onFailure(code, response.msg)                
            }
        }
    }
}
