/*
 * Does the same conversion as ChannelInfoMapper through getLocalized(); LoadChannelsCallback2
 * passes this object to localized().
 */
package com.garlerix.model

object ChannelInfoMapper2 : (ChannelInSearchBean) -> MainModel.ChannelInfoInSearch {
    override fun invoke(p1: ChannelInSearchBean): MainModel.ChannelInfoInSearch {
        return p1.getLocalized()
    }
}
