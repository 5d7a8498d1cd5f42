/*
 * Stateless mapper passed to PageBean.localized that converts each bean through its own
 * getLocalized.
 */
package com.garlerix.model

/**
 * 把 [ReceivedGiftBean] 转成 [UserModel.GiftInfo]（loadReceivedGiftsOfNew 用）。
 */
internal data object ReceivedGiftOfNewToInfo : Function1<ReceivedGiftBean, UserModel.GiftInfo> {
    override fun invoke(item: ReceivedGiftBean) = item.getLocalized()
}
