/*
 * Turns a paged reply of ContractListItemBean entries into either onSuccess or a failure path. The
 * parsed ResultCode is logged on any non-success, then matched: success delivers the whole
 * ContractListBeans wrapper, ban and token codes report failure and then log out, version-upgrade
 * routes the message to the channel model, and the logoff-timer code builds a message via
 * AppHelpers.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

/**
 * 契约列表请求的结果处理
 */
internal class RequestContractListResponseHandler(
        private val onSuccess:(ContractListBeans<ContractListItemBean>)->Unit,
        private val onFailure:(ResultCode, String?)->Unit
) : Function1<ServerResponse<ContractListBeans<ContractListItemBean>>,Unit>{

    override fun invoke(resp: ServerResponse<ContractListBeans<ContractListItemBean>>) {
        val code = ResultCode.parse(resp.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", resp.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> {
                // The wrapper is passed whole; this handler neither reads nor changes its items.
                onSuccess.invoke(resp.data)
                return
            }
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(code, resp.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                // onFailure runs before logout, so the caller sees the code while still signed in.
                onFailure.invoke(code, resp.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(resp.msg)
                onFailure.invoke(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val stringBuilder = StringBuilder()
                AppHelpers.reportFailure(resp, AppHelpers.appendMessage(resp, stringBuilder, "<>"), stringBuilder, onFailure, code)
            }
            else -> {
                // Unlisted codes report the raw message with no logout.
                onFailure.invoke(code, resp.msg)
            }
        }
    }

}
