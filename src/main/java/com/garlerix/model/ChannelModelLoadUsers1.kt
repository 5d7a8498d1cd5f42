/*
 * Success callback mapping a page of channel user beans through ChannelModelLoadUsers11 into
 * channel users.
 */
package com.garlerix.model

internal class ChannelModelLoadUsers1(
    private val onSuccess: (MainModel.Page<ChannelModel.UserInChannel>) -> Unit
) : (PageBean<ChannelUserBean>) -> Unit {
    override fun invoke(it: PageBean<ChannelUserBean>) {
        onSuccess(it.localized(ChannelModelLoadUsers11))
    }
}
