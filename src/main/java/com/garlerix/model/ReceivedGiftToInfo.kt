package com.garlerix.model

/**
 * 把 [ReceivedGiftBean] 转成 [UserModel.GiftInfo]。
 */
internal data object ReceivedGiftToInfo : Function1<ReceivedGiftBean, UserModel.GiftInfo> {
    /**
     * Per-item mapper handed to PageBean.getLocalized(); it returns the bean's own localized view.
     */
    override fun invoke(item: ReceivedGiftBean) = item.getLocalized()
}
