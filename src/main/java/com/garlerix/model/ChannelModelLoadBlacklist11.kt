package com.garlerix.model

internal object ChannelModelLoadBlacklist11 : (ChannelUserBean) -> ChannelModel.UserInChannel {
    override fun invoke(it: ChannelUserBean): ChannelModel.UserInChannel {
        // Maps each bean through its localized property, with no other change.
        return it.localized
    }
}
