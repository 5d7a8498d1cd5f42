/*
 * Success callback mapping a page of channel user beans through ChannelModelLoadVisitors11 into
 * channel users.
 */
package com.garlerix.model

internal class ChannelModelLoadVisitors1(
    private val onSuccess: (MainModel.Page<ChannelModel.UserInChannel>) -> Unit
) : (PageBean<ChannelUserBean>) -> Unit {
    override fun invoke(it: PageBean<ChannelUserBean>) {
        onSuccess(it.localized(ChannelModelLoadVisitors11))
    }
}
