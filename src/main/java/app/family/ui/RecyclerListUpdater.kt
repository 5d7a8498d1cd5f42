/*
 * Takes the month dialog fragment as its first argument and a list of items as its third, and
 * replaces the recycler view's data with that list.
 */
package app.family.ui

import app.util.recycler.setData
import com.aldavia.boba.home.family.FamilyRoomBillRecordMonthDialogFragment

object RecyclerListUpdater : Function3<Any, Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        val fragment = p1 as FamilyRoomBillRecordMonthDialogFragment
        val page = p2 as Int
        val items = p3 as List<Any>
        fragment.binding.recyclerView.setData(items)
        return Unit
    }
}
