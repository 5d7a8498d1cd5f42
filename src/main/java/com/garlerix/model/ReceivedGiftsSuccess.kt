/*
 * Success step for the received-gifts list: each item is mapped by ReceivedGiftToInfo inside
 * PageBean.localized before onSuccess runs.
 */
package com.garlerix.model

/**
 * 把上游 PageBean<ReceivedGiftBean> 转成 MainModel.Page<UserModel.GiftInfo> 后交给 onSuccess（loadReceivedGifts 用）。
 */
internal class ReceivedGiftsSuccess(
    private val onSuccess: (MainModel.Page<UserModel.GiftInfo>) -> Unit,
) : Function1<PageBean<ReceivedGiftBean>, Unit> {
    override fun invoke(it: PageBean<ReceivedGiftBean>) {
        onSuccess(it.localized(ReceivedGiftToInfo))
    }
}
