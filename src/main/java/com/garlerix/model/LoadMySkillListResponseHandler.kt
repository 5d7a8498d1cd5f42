/*
 * Handles the server's answer to a request for a paged PlayWithMySkillUnspecificBean list and
 * serves as the response callback itself. It parses the code and writes an error log for any code
 * other than SUCCESS. It then calls exactly one of onSuccess or onFailure. Some failure codes also
 * add a call into Models.userModel or Models.channelModel.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class LoadMySkillListResponseHandler(
    private val onSuccess: (PageBean<PlayWithMySkillUnspecificBean>) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<PageBean<PlayWithMySkillUnspecificBean>>) -> Unit {

    override fun invoke(response: ServerResponse<PageBean<PlayWithMySkillUnspecificBean>>) {
        val resultCode = ResultCode.parse(response.code)
        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        when (resultCode) {
            ResultCode.SUCCESS -> {
                onSuccess.invoke(response.data)
            }
            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                onFailure.invoke(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }
            // onFailure is invoked before logout(InvalidToken), so the caller's callback runs
            // first.
            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure.invoke(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }
            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure.invoke(resultCode, "")
            }
            ResultCode.ERROR_LOGOFF_TIMER -> {
                // message and payload joined by the "<>" separator
                onFailure.invoke(
                    resultCode,
                    "${response.msg}<>${response.data}"
                )
            }
            else -> {
                // Every other ResultCode forwards the code and the raw server message, with no
                // further side effect.
                onFailure.invoke(resultCode, response.msg)
            }
        }
    }
}
