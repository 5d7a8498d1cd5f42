/*
 * Turns a bill records response into the week and month sums plus a list of BillRecord entries,
 * each built from false, diamondValue and computeTime.
 */
package com.garlerix.model

internal class ChannelModelLoadBillRecords1(
    private val onSuccess: (Int?, Int?, List<ChannelModel.BillRecord>) -> Unit
) : (ChannelBillRecordsResponse) -> Unit {
    override fun invoke(response: ChannelBillRecordsResponse) {
        onSuccess(
            response.currentWeekSum, response.currentMonthSum, response.waterRecords
                .map { ChannelModel.BillRecord(false, it.diamondValue, it.computeTime) })
    }
}
