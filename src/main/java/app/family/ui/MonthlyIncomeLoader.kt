package app.family.ui

import app.core.createActionWhenActive as weak
import com.aldavia.boba.home.family.FamilyRoomBillRecordMonthDialogFragment
import com.garlerix.model.FamilyModel
import com.garlerix.model.MainModel
import com.garlerix.model.Models

/**
 * Takes a type marker, year, month, page callback and error callback, in that order.
 */
class MonthlyIncomeLoader(
    private val fragment: FamilyRoomBillRecordMonthDialogFragment
) : Function5<Any, Int, Int, Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Int, p3: Int, p4: Any, p5: Any) {
        val type = p1 as FamilyModel.MonthlyIncome
        val year = p2
        val month = p3
        val onPageLoaded = p4 as (MainModel.Page<FamilyModel.MonthlyIncome>) -> Unit
        val onError = p5 as (Any?) -> Unit
        // The success callback is a GrandTotalUpdater passed through fragment.weak. Errors go
        // straight to onError.
        Models.familyModel.loadFamilyMonthlyIncome(
            year,
            month,
            fragment.weak(GrandTotalUpdater(onPageLoaded)),
            onError
        )
    }
}
