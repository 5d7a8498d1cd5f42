/*
 * Copies the response's four earnings figures, in the order current, today, week and month, into
 * an AllIncome and passes it to onSuccess.
 */
package com.garlerix.model

internal class FamilyModelLoadFamilyAllIncomeCallback(
    private val onSuccess: (FamilyModel.AllIncome) -> Unit
) : (FamilyAllIncomeResponse) -> Unit {

    override fun invoke(response: FamilyAllIncomeResponse) {
        onSuccess(
            FamilyModel.AllIncome(
                response.currentEarnings,
                response.todayEarnings,
                response.weekTotalEarnings,
                response.monthTotalEarnings
            )
        )
    }
}
