/*
 * Identity mapper that returns each shield user as is, so the page keeps its items.
 */
package com.garlerix.model

internal object ChannelModelLoadShieldUsers11 : (ChannelModel.ShieldUser) -> ChannelModel.ShieldUser {
    override fun invoke(it: ChannelModel.ShieldUser): ChannelModel.ShieldUser {
        return it
    }
}
