/*
 * Success callback that localizes every bean in the response's data list, in order, into gift
 * records.
 */
package com.garlerix.model

internal class ChannelModelLoadGiftRecords1(
    private val onSuccess: (List<ChannelModel.GiftRecord>) -> Unit
) : (ChannelGiftRecordsResponse) -> Unit {
    override fun invoke(it: ChannelGiftRecordsResponse) {
        onSuccess(it.data.map { bean -> bean.getLocalized() })
    }
}
