/*
 * Dispatches a response carrying a country list to onSuccess, or its result code to onFailure. Ban
 * and token codes then log out, and a version code notifies the channel model first.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

// Function1<ServerResponse<List<CountryListBean>>, Unit>；成功时把解析好的列表回传，失败时上报错误码。

internal class CountryListHandler(
    private val onSuccess: (List<CountryListBean>?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : Function1<ServerResponse<List<CountryListBean>>, Unit> {

    /**
     * For example, a code that parses to ERROR_VERSION_UP calls onUnsupportedMiniGameError(msg)
     * and then onFailure(ERROR_VERSION_UP, "").
     */
    override fun invoke(res: ServerResponse<List<CountryListBean>>) {
        val resultCode = ResultCode.parse(res.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", res.msg ?: "")
        }
        when (resultCode) {
            // The list may be null or empty, and it is passed to onSuccess unchanged.
            ResultCode.SUCCESS -> onSuccess(res.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, res.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, res.msg)
                // The caller hears of the token failure before the InvalidToken logout runs.
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(res.msg)
                // In this branch, unlike the ban and token branches, the channel model is notified
                // before the caller.
                onFailure(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                // AppHelpers.appendMessage is evaluated first, sharing this builder with AppHelpers.reportFailure. onFailure is handed
                // on.
                AppHelpers.reportFailure(res, AppHelpers.appendMessage(res, builder, "<>"), builder, onFailure, resultCode)
            }
            else -> onFailure(resultCode, res.msg)
        }
    }
}
