/*
 * Handles the server reply for a family channel list, where the payload and each of its items may
 * be null; the parsed result code decides between onSuccess and onFailure, and whether the user
 * model or channel model is also told.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class FamilyChannelListResponseHandler(
    private val onSuccess: (ContractListBeans<ContractFamilyChannelListBean?>?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<ContractListBeans<ContractFamilyChannelListBean?>?>) -> Unit {

    override fun invoke(
        response: ServerResponse<ContractListBeans<ContractFamilyChannelListBean?>?>,
    ) {
        val resultCode = ResultCode.parse(response.code)

        if (resultCode != ResultCode.SUCCESS) {
            // Logging covers every failure branch, including those that end in logout.
            BLog.e("ServerResponse error", response.msg.orEmpty())
        }

        when (resultCode) {
            ResultCode.SUCCESS -> {
                onSuccess(response.data)
            }

            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                // The ban IP and ban device codes share one branch and one logout reason.
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(resultCode, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                // Only this case rewrites the message, appending <> to it.
                onFailure(resultCode, "${response.msg}<>")
            }

            else -> onFailure(resultCode, response.msg)
        }

    }

}
