/*
 * Dispatches a ContractKnowBean reply: the raw code becomes a ResultCode, non-success messages are
 * logged, and a when on the code picks one callback path. Ban codes and the invalid-token code
 * report failure before the user model logs out. The version-upgrade code sends its message to the
 * channel model. The logoff-timer code hands off to AppHelpers.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

/**
 * 契约须知请求的结果处理
 */
internal class RequestContractKnowResponseHandler(
        private val onSuccess:(ContractKnowBean)->Unit,
        private val onFailure:(ResultCode, String?)->Unit
) : Function1<ServerResponse<ContractKnowBean>,Unit>{
    override fun invoke(resp: ServerResponse<ContractKnowBean>) {
        val code = ResultCode.parse(resp.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", resp.msg ?: "")
        }
        when (code) {
            ResultCode.SUCCESS -> {
                onSuccess.invoke(resp.data)
                return
            }
            // Both ban codes share one branch and one logout reason.
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(code, resp.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(code, resp.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(resp.msg)
                onFailure.invoke(code, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val stringBuilder = StringBuilder()
                // The StringBuilder is created fresh for each call, so nothing carries over
                // between replies.
                AppHelpers.reportFailure(resp, AppHelpers.appendMessage(resp, stringBuilder, "<>"), stringBuilder, onFailure, code)
            }
            else -> {
                onFailure.invoke(code, resp.msg)
            }
        }
    }

}
