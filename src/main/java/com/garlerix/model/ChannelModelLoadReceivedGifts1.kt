/*
 * Success callback mapping a page of received gift beans into gift infos through
 * ChannelModelLoadReceivedGifts11.
 */
package com.garlerix.model

internal class ChannelModelLoadReceivedGifts1(
    private val onSuccess: (MainModel.Page<UserModel.GiftInfo>) -> Unit
) : (PageBean<ReceivedGiftBean>) -> Unit {
    override fun invoke(it: PageBean<ReceivedGiftBean>) {
        onSuccess(it.localized(ChannelModelLoadReceivedGifts11))
    }
}
