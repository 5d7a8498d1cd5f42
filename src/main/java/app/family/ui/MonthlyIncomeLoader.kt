package app.family.ui

import app.core.createActionWhenActive
import com.aldavia.boba.home.family.FamilyRoomBillRecordMonthDialogFragment
import com.garlerix.model.FamilyModel
import com.garlerix.model.MainModel
import com.garlerix.model.Models

/**
 * Takes the last loaded item (unused), year, month, page callback and error callback, in that
 * order.
 */
class MonthlyIncomeLoader(
    private val fragment: FamilyRoomBillRecordMonthDialogFragment
) : (FamilyModel.MonthlyIncome?, Int, Int, (MainModel.Page<FamilyModel.MonthlyIncome>) -> Unit, (String) -> Unit) -> Unit {
    override fun invoke(
        p1: FamilyModel.MonthlyIncome?, p2: Int, p3: Int,
        p4: (MainModel.Page<FamilyModel.MonthlyIncome>) -> Unit, p5: (String) -> Unit
    ) {
        val year = p2
        val month = p3
        val onPageLoaded = p4
        val onError = p5
        // The success callback is a GrandTotalUpdater passed through fragment.createActionWhenActive. Errors go
        // straight to onError.
        Models.familyModel.loadFamilyMonthlyIncome(
            year,
            month,
            fragment.createActionWhenActive(GrandTotalUpdater(onPageLoaded)),
            onError
        )
    }
}
