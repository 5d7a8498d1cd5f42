/*
 * Rebuilds the bill list on each call: the fragment's income filter goes first, a new
 * FamilyBillFilter goes second, and the loaded records follow in the order given.
 */
package app.family.ui

import itemdata.FamilyBillFilter
import app.util.recycler.setData
import com.aldavia.boba.home.family.FamilyRoomBillRecordFragment

internal object FamilyBillListUpdateAction: (FamilyRoomBillRecordFragment, List<Any>) -> Unit {
    override fun invoke(fragment: FamilyRoomBillRecordFragment, data: List<Any>) {
        fragment.binding.recyclerView.setData(ArrayList<Any>().apply {
            add(fragment.incomeFilter)
            add(FamilyBillFilter())
            addAll(data)
        })
    }
}
