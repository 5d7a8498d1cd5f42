/*
 * Handles a sign-in reply by parsing its code and calling onSuccess with the SignInResponse only
 * on SUCCESS. All other codes are logged and end in onFailure. For ban and token codes the failure
 * callback runs before the user model logs out. For the version-upgrade code the channel model is
 * told before failure is reported.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class ServiceSignInSend1(
    private val onSuccess: (data: SignInResponse?) -> Unit,
    private val onFailure: (code: ResultCode, message: String?) -> Unit
) : Function1<ServerResponse<SignInResponse>, Unit> {
    final override operator fun invoke(response: ServerResponse<SignInResponse>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", "${response.msg ?: ""}")
        }
        if (code == ResultCode.SUCCESS) {
            onSuccess(response.data)
        } else if (code == ResultCode.ERROR_BAN_IP || code == ResultCode.ERROR_BAN_DEVICE) {
            onFailure(code, response.msg)
            Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
        } else if (code == ResultCode.ERROR_VALID_TOKEN) {
            onFailure(code, response.msg)
            Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
        } else if (code == ResultCode.ERROR_VERSION_UP) {
            Models.channelModel.onUnsupportedMiniGameError(response.msg)
            onFailure(code, "")
        } else if (code == ResultCode.ERROR_LOGOFF_TIMER) {
            // message and payload joined by "<>"
            onFailure(code, "${response.msg}<>${response.data}")
        } else {
            // Codes with no branch of their own fail with the server message unchanged and no
            // other side effect.
            onFailure(code, response.msg)
        }
    }
}
