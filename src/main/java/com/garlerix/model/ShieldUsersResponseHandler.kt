/*
 * Turns a server reply carrying a page of shielded users into a call on onSuccess or onFailure. An
 * instance is the response callback itself: it parses the code, logs non-success messages, then
 * picks exactly one branch. Ban codes and an invalid token also trigger a logout after the caller
 * has been told of the failure.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

internal class ShieldUsersResponseHandler(
    private val onSuccess: (PageBean<ChannelModel.ShieldUser>) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit) :
    (ServerResponse<PageBean<ChannelModel.ShieldUser>>) -> Unit {

    override fun invoke(response: ServerResponse<PageBean<ChannelModel.ShieldUser>>) {
        // All branching below reads this parsed value, not the raw code.
        val result = ResultCode.parse(response.code)
        if (result != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }

        when(result) {
            ResultCode.SUCCESS -> onSuccess.invoke(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(result, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(result, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                // The channel model is notified with the server message before onFailure runs with
                // an empty one.
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure.invoke(result, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER ->{
                // reports the failure with a message assembled from the response
                val builder = StringBuilder()
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, result)
            }
            else -> onFailure.invoke(result, response.msg)
        }
    }
}
