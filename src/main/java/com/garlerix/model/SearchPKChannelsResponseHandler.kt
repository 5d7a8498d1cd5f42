/*
 * Handles a paged PK-channel search reply. It parses the code and logs failures. It forwards the
 * PageBean of PKChannelBean to onSuccess on SUCCESS. Failures go to onFailure, with a logout for
 * ban or invalid-token codes, a channel-model notice for version errors, and the shared helper for
 * the logoff-timer code.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class SearchPKChannelsResponseHandler(
    onSuccess: (PageBean<PKChannelBean>) -> Unit,
    onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<PageBean<PKChannelBean>>) -> Unit {

    private val onSuccess: ((PageBean<PKChannelBean>) -> Unit) = onSuccess

    private val onFailure: ((ResultCode, String?) -> Unit) = onFailure

    override fun invoke(response: ServerResponse<PageBean<PKChannelBean>>) {
        // One parse per response; the when below and the log check both use this value.
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        val data = response.data
        when (code) {
            // The page goes to onSuccess unchecked.
            ResultCode.SUCCESS -> onSuccess(data)
            ResultCode.ERROR_BAN_IP,
            ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(code, response.msg)
                // BannedAccount logout covers both ERROR_BAN_IP and ERROR_BAN_DEVICE, after the
                // callback.
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                // The callback gets an empty string, since msg was given to the channel model.
                onFailure(code, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                // Hands the response, a message builder and the failure callback to the shared helper
                val builder = StringBuilder()
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }

            else -> {
                // Any other code just reports the code and message.
                onFailure(code, response.msg)
            }
        }
    }
}
