/*
 * Success callback whose page already holds ShieldUser items, so the paired mapper passes each
 * item through unchanged.
 */
package com.garlerix.model

internal class ChannelModelLoadShieldUsers1(
    private val onSuccess: (MainModel.Page<ChannelModel.ShieldUser>) -> Unit
) : (PageBean<ChannelModel.ShieldUser>) -> Unit {
    override fun invoke(it: PageBean<ChannelModel.ShieldUser>) {
        onSuccess(it.localized(ChannelModelLoadShieldUsers11))
    }
}
