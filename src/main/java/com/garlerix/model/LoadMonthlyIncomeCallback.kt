/*
 * Maps each waterRecords entry through MonthlyIncomeMapper into a page, then hands totalEarnings
 * and that page to onSuccess together.
 */
package com.garlerix.model

internal class LoadMonthlyIncomeCallback(private val onSuccess: (totalEarnings: Long, records: MainModel.Page<FamilyModel.MonthlyIncome>) -> Unit) : (FamilyMonthlyIncomeResponse) -> Unit {
    override fun invoke(it: FamilyMonthlyIncomeResponse) {
        val records = it.waterRecords.localized(MonthlyIncomeMapper)
        onSuccess.invoke(it.totalEarnings, records)
    }
}
