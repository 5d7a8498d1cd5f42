/*
 * Parses the reply code and sends a ContractDetailBean payload to onSuccess when the code is
 * SUCCESS. Every other code is first logged through BLog with its message, or an empty string when
 * that is null. Failure branches always call onFailure, directly or through reportFailure, and the
 * ban and token branches then also log the user out.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

/**
 * 契约详情请求的结果处理
 */
internal class RequestContractDetailResponseHandler(
        private val onSuccess:(ContractDetailBean)->Unit,
        private val onFailure:(ResultCode, String?)->Unit
) : Function1<ServerResponse<ContractDetailBean>,Unit>{
    override fun invoke(resp: ServerResponse<ContractDetailBean>) {
        val code = ResultCode.parse(resp.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", resp.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> {
                // resp.data is passed on unchecked, typed as ContractDetailBean.
                onSuccess.invoke(resp.data)
                return
            }
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(code, resp.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(code, resp.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                // The version-upgrade message goes to the channel model instead of the failure
                // callback.
                Models.channelModel.onUnsupportedMiniGameError(resp.msg)
                onFailure.invoke(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val stringBuilder = StringBuilder()
                AppHelpers.reportFailure(resp, AppHelpers.appendMessage(resp, stringBuilder, "<>"), stringBuilder, onFailure, code)
            }
            else -> {
                // Any code not matched above reaches onFailure unchanged, with the server message.
                onFailure.invoke(code, resp.msg)
            }
        }
    }

}
