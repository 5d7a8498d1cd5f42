/*
 * Stateless mapper copying a monthly record's searchTime and crystalValue, in that order, into a
 * FamilyModel.MonthlyIncome.
 */
package com.garlerix.model

internal object MonthlyIncomeMapper : (FamilyMonthlyIncomeResponse.PerMonthBean) -> FamilyModel.MonthlyIncome {
    override fun invoke(it: FamilyMonthlyIncomeResponse.PerMonthBean): FamilyModel.MonthlyIncome = FamilyModel.MonthlyIncome(
        it.searchTime,
        it.crystalValue
    )
}
