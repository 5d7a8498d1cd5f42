/*
 * Dispatches a paged FollowUserBean reply by its parsed ResultCode. SUCCESS calls onSuccess;
 * anything else is logged and then calls onFailure. Bans and bad tokens also log the user out, and
 * a version code alerts the channel model.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

internal class FollowersHandler(
    private val onSuccess: (result: PageBean<FollowUserBean>) -> Unit,
    private val onFailure: (code: ResultCode, message: String?) -> Unit
) : (ServerResponse<PageBean<FollowUserBean>>) -> Unit {

    override fun invoke(response: ServerResponse<PageBean<FollowUserBean>>) {
        val code: ResultCode = ResultCode.parse(response.code)

        if (code != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg ?: "")
        }

        when (code) {
            ResultCode.SUCCESS -> {
                this.onSuccess(response.data)
            }

            ResultCode.ERROR_BAN_IP,
            ResultCode.ERROR_BAN_DEVICE -> {
                this.onFailure(code, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                this.onFailure(code, response.msg)
                // For an invalid token, the failure callback runs first, then the InvalidToken
                // logout.
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            ResultCode.ERROR_VERSION_UP -> {
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                this.onFailure(code, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                // Unlike the bracketed form, this joins the message and the data's string form
                // with "<>". For example, msg "wait" with data D becomes "wait<>" followed by D's
                // text, and a null part is rendered as null.
                onFailure(code, "${response.msg}<>${response.data}")
            }

            else -> {
                this.onFailure(code, response.msg)
            }
        }
    }
}
