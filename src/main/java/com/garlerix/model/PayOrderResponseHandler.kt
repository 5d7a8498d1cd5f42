/*
 * Passes a ServerResponse<OrderDetailBean> to onSuccess, or to onFailure with its parsed
 * ResultCode. An instance is itself a (ServerResponse<OrderDetailBean>) -> Unit and is used
 * directly as the response callback. Non-success codes are logged before the when. The ban and
 * token branches call onFailure before a logout, and a version error goes to the channel model
 * with the server text before the caller gets an empty message.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

class PayOrderResponseHandler(private val onSuccess: (value: OrderDetailBean?) -> Unit,
                              private val onFailure: (code: ResultCode, msg: String?) -> Unit): (ServerResponse<OrderDetailBean>) -> Unit{
    override fun invoke(response: ServerResponse<OrderDetailBean>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            // A null msg is logged as an empty string.
            BLog.e("ServerResponse error", response.msg ?: "")
        }

        when(code) {
            ResultCode.SUCCESS -> {
                onSuccess(response.data)
            }

            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                // 用户IP或设备ID被封禁
                onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                // Token过期或失效
                onFailure(code, response.msg)
                // The logout follows onFailure, so the caller handles the failure first.
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            ResultCode.ERROR_VERSION_UP -> {
                // 版本号过低，请求被拒绝
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(code, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                // 账户冷静期，服务不可用
                val builder = StringBuilder()
                // AppHelpers.appendMessage runs first with the empty builder; AppHelpers.reportFailure then gets its result and the same
                // builder.
                AppHelpers.reportFailure(response, AppHelpers.appendMessage(response, builder, "<>"), builder, onFailure, code)
            }

            else -> {
                // Remaining codes reach the caller with the raw msg.
                onFailure(code, response.msg)
            }
        }
    }
}
