/*
 * Returns a copy of a channel user with seatIndex cleared, leaving the original untouched.
 */
package com.garlerix.model

internal object ChannelModelForbidJoinRoom11 : (ChannelModel.UserInChannel) -> ChannelModel.UserInChannel {
    override fun invoke(it: ChannelModel.UserInChannel): ChannelModel.UserInChannel {
        return it.copy(seatIndex = null)
    }
}
