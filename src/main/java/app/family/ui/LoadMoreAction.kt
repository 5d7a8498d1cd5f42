/*
 * Asks the month dialog fragment's pages to load the next page when invoked.
 */
package app.family.ui

import com.aldavia.boba.home.family.FamilyRoomBillRecordMonthDialogFragment

class LoadMoreAction(
    private val fragment: FamilyRoomBillRecordMonthDialogFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.pages.loadMore()
    }
}
