/*
 * Adapts the bill record fragment's income loader to a year, month, day callback, so a picked date
 * reloads that day's income.
 */
package app.family.ui

import com.aldavia.boba.home.family.FamilyRoomBillRecordFragment

internal class FamilyBillDateAction(private val fragment: FamilyRoomBillRecordFragment) :
    (Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, day: Int) {
        FamilyRoomBillRecordFragment.loadIncome(fragment, year, month, day)
    }
}
