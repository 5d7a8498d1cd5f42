/*
 * Handles a loaded monthly income result: the three arguments are cast, in order, to the dialog
 * fragment, the grand total and the page. The total is formatted into grandTotalText before the
 * page is passed on to onPageLoaded.
 */
package app.family.ui

import com.garlerix.model.FamilyModel
import com.aldavia.boba.R
import com.aldavia.boba.home.family.FamilyRoomBillRecordMonthDialogFragment
import com.garlerix.model.MainModel

class GrandTotalUpdater(
    private val onPageLoaded: (MainModel.Page<FamilyModel.MonthlyIncome>) -> Unit
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        val fragment = p1 as FamilyRoomBillRecordMonthDialogFragment
        val grandTotal = p2 as Long
        val page = p3 as MainModel.Page<FamilyModel.MonthlyIncome>
        fragment.binding.grandTotalText.text =
            fragment.getString(R.string.grand_total_format, grandTotal)
        onPageLoaded(page)
        return Unit
    }
}
