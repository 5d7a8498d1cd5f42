package com.garlerix.model

object ShieldUserMapper : (ChannelModel.UserInChannel) -> ChannelModel.UserInChannel {
    /**
     * This returns a copy marked as shielded and leaves the original user unchanged.
     */
    override fun invoke(it: ChannelModel.UserInChannel): ChannelModel.UserInChannel {
        return it.copy(isShielded = true)
    }
}
