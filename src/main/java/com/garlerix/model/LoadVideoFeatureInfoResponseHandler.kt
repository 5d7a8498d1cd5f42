/*
 * Maps a feature-info response onto onSuccess or onFailure according to ResultCode.parse. Before
 * the when runs, the message of any non-success response is logged. Ban and invalid-token failures
 * are followed by a logout, and a version-up failure first passes the message to the channel
 * model.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers

import tv.danmaku.android.log.BLog

class LoadVideoFeatureInfoResponseHandler(
    private val onSuccess: (VideoFeatureBaseInfo?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<VideoFeatureBaseInfo>) -> Unit {
    override operator fun invoke(response: ServerResponse<VideoFeatureBaseInfo>) {
        val code = ResultCode.parse(response.code)
        // The reference comparison depends on parse yielding the same SUCCESS object used in the
        // when below; a null msg becomes an empty log string.
        if (code !== ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> onSuccess.invoke(response.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure.invoke(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // Reports the failure with a message assembled from the response
                val builder = StringBuilder()
                // The builder starts empty, is filled by appendMessage with the marker, and is
                // then passed again to reportFailure together with onFailure and the code.
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }
            else -> {
                onFailure.invoke(code, response.msg)
            }
        }
    }
}
