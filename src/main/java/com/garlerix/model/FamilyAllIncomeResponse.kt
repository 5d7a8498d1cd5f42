/*
 * Holds four Long earnings totals: current, today, this week and this month.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class FamilyAllIncomeResponse(
    val currentEarnings: Long,
    val todayEarnings: Long,
    val weekTotalEarnings: Long,
    val monthTotalEarnings: Long
)
