/*
 * Success callback that turns a page of channel user beans into a localized page for onSuccess.
 */
package com.garlerix.model

internal class ChannelModelLoadBlacklist1(
    private val onSuccess: (MainModel.Page<ChannelModel.UserInChannel>) -> Unit
) : (PageBean<ChannelUserBean>) -> Unit {
    override fun invoke(it: PageBean<ChannelUserBean>) {
        onSuccess(it.localized(ChannelModelLoadBlacklist11))
    }
}
