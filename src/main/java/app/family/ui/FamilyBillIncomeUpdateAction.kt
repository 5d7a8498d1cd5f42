/*
 * Handles freshly loaded income data: it stops the refresh spinner, stores the data in the
 * fragment's income filter, then reloads income for today's date.
 */
package app.family.ui

import com.aldavia.boba.home.family.FamilyRoomBillRecordFragment
import com.garlerix.model.FamilyModel
import java.util.Calendar

object FamilyBillIncomeUpdateAction: (FamilyRoomBillRecordFragment, FamilyModel.AllIncome)->Unit {
    override fun invoke(fragment: FamilyRoomBillRecordFragment, data: FamilyModel.AllIncome) {
        with(fragment){
            binding.refreshLayout.isRefreshing = false
            incomeFilter.income = data
            val calendar = Calendar.getInstance()
            FamilyBillDateAction(this).invoke(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
            )

        }
    }
}
