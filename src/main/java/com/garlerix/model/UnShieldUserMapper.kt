package com.garlerix.model

object UnShieldUserMapper : (ChannelModel.UserInChannel) -> ChannelModel.UserInChannel {
    /**
     * This returns a copy no longer marked as shielded and leaves the original user unchanged.
     */
    override fun invoke(it: ChannelModel.UserInChannel): ChannelModel.UserInChannel {
        return it.copy(isShielded = false)
    }
}
