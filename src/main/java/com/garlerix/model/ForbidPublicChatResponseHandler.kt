/*
 * Interprets the server reply to a public chat restriction request, which carries a ChannelBean:
 * success forwards it, while failure codes go to onFailure along with the side effects each code
 * needs.
 */
package com.garlerix.model

import tv.danmaku.android.log.BLog

class ForbidPublicChatResponseHandler(
    private val onSuccess: (ChannelBean) -> Unit,
    private val onFailure: (ResultCode, String?) -> Unit
) : (ServerResponse<ChannelBean>) -> Unit {
    override fun invoke(response: ServerResponse<ChannelBean>) {
        val resultCode = ResultCode.parse(response.code)

        if (resultCode != ResultCode.SUCCESS) {
            BLog.e("ServerResponse error", response.msg.orEmpty())
        }


        // Codes not listed here end in the else branch, which forwards the message as is.
        when (resultCode) {
            ResultCode.SUCCESS -> {
                onSuccess(response.data)
            }

            ResultCode.ERROR_BAN_IP, ResultCode.ERROR_BAN_DEVICE -> {
                // onFailure runs before the logout, so the caller is told first.
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
            }

            ResultCode.ERROR_VALID_TOKEN -> {
                onFailure(resultCode, response.msg)
                Models.userModel.logout(UserModel.LogoutReason.InvalidToken)
            }

            ResultCode.ERROR_VERSION_UP -> {
                // channelModel is notified with the server text before onFailure runs with an
                // empty message.
                Models.channelModel.onUnsupportedMiniGameError(response.msg)
                onFailure(resultCode, "")
            }

            ResultCode.ERROR_LOGOFF_TIMER -> {
                onFailure(resultCode, "${response.msg}<>")
            }


            else -> onFailure(resultCode, response.msg)
        }
    }
}
