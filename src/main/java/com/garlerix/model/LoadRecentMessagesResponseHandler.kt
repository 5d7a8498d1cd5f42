/*
 * Handles the response for the list of recent messages. The parsed result code decides between
 * onSuccess, which gets the list, and onFailure. Ban and token failures also log the user out. A
 * version-up failure reports to the channel model and passes an empty message. A logoff-timer
 * failure merges the message and the data into one string.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class LoadRecentMessagesResponseHandler(
    private val onSuccess: (recentMessageList: List<RecentMessageBean>?) -> Unit,
    private val onFailure: (resultCode: ResultCode, message: String?) -> Unit
) : (ServerResponse<List<RecentMessageBean>?>) -> Unit {
    override fun invoke(response: ServerResponse<List<RecentMessageBean>?>) {
        val resultCode = ResultCode.parse(response.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> {
                // The list may be null even on success, and it is forwarded as it is.
                onSuccess(response.data)
            }
            ResultCode.ERROR_BAN_IP,
            ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                // Models.channelModel is notified before onFailure, so the channel side already
                // knows when the caller reacts.
                onFailure(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                onFailure(
                    resultCode,
                    buildString {
                        append(response.msg)
                        append("<>")
                        // The list's toString output follows the separator, or null when no list
                        // was sent.
                        append(response.data)
                    }
                )
            }
            else -> {
                onFailure(resultCode, response.msg)
            }
        }
    }
}
