/*
 * Stateless per-item mapper that localizes one received gift bean into a gift info.
 */
package com.garlerix.model

internal object ChannelModelLoadReceivedGifts11 : (ReceivedGiftBean) -> UserModel.GiftInfo {
    override fun invoke(item: ReceivedGiftBean): UserModel.GiftInfo {
        return item.getLocalized()
    }
}
