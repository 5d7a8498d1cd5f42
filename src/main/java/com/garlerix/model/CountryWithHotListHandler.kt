/*
 * Handles a response holding a UserModel.HotCountryList. It delivers the list on success or the
 * result code and message on failure, with logouts for ban and token codes and a channel-model
 * notice for a version code.
 */
package com.garlerix.model

import com.google.android.gms.ads.identifier.AppHelpers
import tv.danmaku.android.log.BLog

// Function1<ServerResponse<HotCountryList>, Unit>；成功时把解析好的HotCountryList回传，失败时上报错误码。

internal class CountryWithHotListHandler(
    private val onSuccess: (UserModel.HotCountryList?) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : Function1<ServerResponse<UserModel.HotCountryList>, Unit> {

    /**
     * The handler keeps only its callbacks. Each invocation parses the code afresh and takes
     * exactly one branch.
     */
    override fun invoke(res: ServerResponse<UserModel.HotCountryList>) {
        val resultCode = ResultCode.parse(res.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", res.msg ?: "")
        }
        when (resultCode) {
            // The HotCountryList is forwarded as received, null included.
            ResultCode.SUCCESS -> onSuccess(res.data)
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure(resultCode, res.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, res.msg)
                // The logout reason is InvalidToken, applied after the callback.
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(res.msg)
                // The caller receives an empty string instead of res.msg; the server message went
                // to the channel model just before.
                onFailure(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                val builder = StringBuilder()
                // AppHelpers.appendMessage runs before AppHelpers.reportFailure, and both share this fresh builder. onFailure is passed
                // on.
                AppHelpers.reportFailure(res, AppHelpers.appendMessage(res, builder, "<>"), builder, onFailure, resultCode)
            }
            else -> onFailure(resultCode, res.msg)
        }
    }
}
