/*
 * Receives the list of dresses, stores it on the dialog, settles which dress is selected, and
 * refills the dialog's dress adapter in place. If the current pageIndex is missing from a
 * non-empty list, the first dress is chosen. For example, with pageIndex 5 and ids [2, 3],
 * pageIndex becomes 2.
 */
package app.room.dialog

import com.aldavia.boba.room.dialog.PelmeRelDialog
import com.garlerix.model.DressModel

class DressListCallback(
    val dialog: PelmeRelDialog,
) : (List<DressModel.Dress>) -> Unit {
    override operator fun invoke(list: List<DressModel.Dress>) {
        dialog.seatList = list
        if (list.isNotEmpty()) {
            dialog.apply {
                val first = seatList.find { it.id == pageIndex } ?: list.first()
                pageIndex = first.id
                first.name
                first.iconUrl
            }

        }
        // An empty list leaves pageIndex unchanged, so selectedIndex becomes -1 here.
        dialog.syviNexAdapter?.let { adapter ->
            val id = dialog.pageIndex
            val newItems = list

            // 更新适配器数据
            val currentList = adapter.dresses
            // The adapter's own list is cleared and refilled instead of replaced, so the adapter
            // keeps the same list object.
            currentList.clear()
            currentList.addAll(newItems)

            // 更新选中位置（根据 pageIndex 查找对应 id 的位置）
            adapter.selectedIndex = currentList.indexOfFirst { id == it.id }
            adapter.selectedDressId = id
            adapter.notifyDataSetChanged()
        }
    }
}
