/*
 * Success callback that maps a page of privilege card beans, through
 * ChannelModelLoadPrivilegeCards11, into a page of privilege cards.
 */
package com.garlerix.model

internal class ChannelModelLoadPrivilegeCards1(
    private val onSuccess: (MainModel.Page<ChannelModel.PrivilegeCard>) -> Unit
) : (PageBean<PrivilegeCardBean>) -> Unit {
    override fun invoke(it: PageBean<PrivilegeCardBean>) {
        onSuccess(it.localized(ChannelModelLoadPrivilegeCards11))
    }
}
