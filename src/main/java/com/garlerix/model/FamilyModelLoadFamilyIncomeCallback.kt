/*
 * Maps each income record of a page response to a FamilyIncome and passes the list to onSuccess;
 * paging data other than the records is dropped.
 */
package com.garlerix.model

internal class FamilyModelLoadFamilyIncomeCallback(
    private val onSuccess: (List<FamilyModel.FamilyIncome>) -> Unit
) : (PageBean<FamilyIncomeBean>) -> Unit {

    override fun invoke(response: PageBean<FamilyIncomeBean>) {
        val incomeList = response.records

        onSuccess(
            incomeList.map {
                // Arguments are positional, so their order must match the FamilyIncome
                // constructor.
                FamilyModel.FamilyIncome(
                    it.channelId,
                    it.channelName,
                    it.channelAccountId,
                    it.todayDiamondAmount,
                    it.todayCrystalAmount,
                    it.monthCrystalAmount,
                    it.searchTime
                )
            }
        )
    }
}
