/*
 * Only an invalid-user or banned-owner failure makes the model quit the channel; every other
 * failure is ignored.
 */
package com.garlerix.model

class RequestSeatedUsersErrorHandler(
    private val channelModel: ChannelModel
) : (ResultCode, String) -> Unit {
    override fun invoke(resultCode: ResultCode, errorMsg: String) {
        if (resultCode == ResultCode.ERROR_INVALID_USER || resultCode == ResultCode.ERROR_BAN_OWENR) {
            channelModel.quitChannel()
        }
    }
}
