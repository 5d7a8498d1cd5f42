/*
 * Function object that turns a ChannelInSearchBean into a MainModel.ChannelInfoInSearch by
 * returning the bean's getLocalized() result.
 */
package com.garlerix.model

object ChannelInfoMapper : (ChannelInSearchBean) -> MainModel.ChannelInfoInSearch {
    override fun invoke(p1: ChannelInSearchBean): MainModel.ChannelInfoInSearch {
        return p1.getLocalized()
    }
}
