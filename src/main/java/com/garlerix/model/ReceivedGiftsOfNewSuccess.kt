/*
 * Differs from ReceivedGiftsSuccess only in the item mapper it passes, and the conversion happens
 * before onSuccess sees any data.
 */
package com.garlerix.model

/**
 * 把上游 PageBean<ReceivedGiftBean> 转成 MainModel.Page<UserModel.GiftInfo> 后交给 onSuccess（loadReceivedGiftsOfNew 用）。
 */
internal class ReceivedGiftsOfNewSuccess(
    private val onSuccess: (MainModel.Page<UserModel.GiftInfo>) -> Unit,
) : Function1<PageBean<ReceivedGiftBean>, Unit> {
    override fun invoke(it: PageBean<ReceivedGiftBean>) {
        onSuccess(it.localized(ReceivedGiftOfNewToInfo))
    }
}
