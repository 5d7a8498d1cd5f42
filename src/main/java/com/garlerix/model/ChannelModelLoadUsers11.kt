/*
 * Stateless per-item mapper that localizes one channel user bean into a channel user.
 */
package com.garlerix.model

internal object ChannelModelLoadUsers11 : (ChannelUserBean) -> ChannelModel.UserInChannel {
    override fun invoke(it: ChannelUserBean): ChannelModel.UserInChannel {
        return it.getLocalized()
    }
}
