/*
 * Pairs a total earnings figure with a paged list of per-month crystal values, each tied to a
 * search time.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class FamilyMonthlyIncomeResponse(
    val totalEarnings: Long,
    val waterRecords: PageBean<PerMonthBean>
) {
    @Keep
    data class PerMonthBean(
        val searchTime: Long,
        val crystalValue: Long
    )
}
