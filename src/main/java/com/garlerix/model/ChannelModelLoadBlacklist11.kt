/*
 * Maps a channel user bean to a UserInChannel through getLocalized.
 */
package com.garlerix.model

internal object ChannelModelLoadBlacklist11 : (ChannelUserBean) -> ChannelModel.UserInChannel {
    override fun invoke(it: ChannelUserBean): ChannelModel.UserInChannel {
        return it.getLocalized()
    }
}
