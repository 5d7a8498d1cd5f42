/*
 * Resolves a server reply for a UserPermissionBean into callbacks. Its code is parsed to a
 * ResultCode, success hands the bean over, and failure codes go to onFailure, with some also
 * logging out or notifying the channel model.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class PermissionsResponseHandler(
    val onSuccess: (response: UserPermissionBean?) -> Unit,
    val onFailure: (code: ResultCode, msg: String) -> Unit
) : (ServerResponse<UserPermissionBean>) -> Unit {
    override fun invoke(response: ServerResponse<UserPermissionBean>) {
        val code = ResultCode.parse(response.code)
        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }
        if (code == ResultCode.SUCCESS) {
            // onSuccess is typed to accept a null bean, so its caller must handle a success that
            // carries none.
            onSuccess(response.data)
        } else if (code == ResultCode.ERROR_BAN_IP || code == ResultCode.ERROR_BAN_DEVICE) {
            onFailure(code, response.msg)
            // Both ban codes share the BannedAccount logout reason.
            Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
        } else if (code == ResultCode.ERROR_VALID_TOKEN) {
            onFailure(code, response.msg)
            Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
        } else if (code == ResultCode.ERROR_VERSION_UP) {
            Models.channelModel.onUnsupportedMiniGameError(response.msg)
            onFailure(code, "")
        } else if (code == ResultCode.ERROR_LOGOFF_TIMER) {
            onFailure(code, "${response.msg}<>${response.data}")
        } else {
            onFailure(code, response.msg)
        }
    }

}
