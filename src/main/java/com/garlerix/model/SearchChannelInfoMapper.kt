/*
 * Maps a ChannelInSearchBean to MainModel.ChannelInfoInSearch via getLocalized();
 * SearchChannelsCallback uses it as its item converter.
 */
package com.garlerix.model

object SearchChannelInfoMapper : (ChannelInSearchBean) -> MainModel.ChannelInfoInSearch {
    override fun invoke(p1: ChannelInSearchBean): MainModel.ChannelInfoInSearch {
        return p1.getLocalized()
    }
}
