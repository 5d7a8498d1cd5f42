/*
 * Pairs monthly and weekly diamond totals with a list of records, each holding a diamond value and
 * a Long computeTime.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ChannelBillRecordsResponse(
    val currentMonthSum: Int,
    val currentWeekSum: Int,
    val waterRecords: List<BillRecordBean>
) {
    @Keep
    data class BillRecordBean(
        val diamondValue: Int,
        val computeTime: Long
    )
}
