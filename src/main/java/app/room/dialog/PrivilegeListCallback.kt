/*
 * Applies the owned privilege-card list to the gift dialog. A null list is ignored, and an empty
 * list hides and disables the privilege section. A non-empty list adds a privilege tab with id 6
 * if it is missing, rebuilding the tab and page adapters. It then selects the first card in the
 * view model, binds it and refills the owned-card adapter in place.
 */
package app.room.dialog

import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.PelmeRelDialog
import app.pk.viewdata.PrivilegeItem

class PrivilegeListCallback(val dialog: PelmeRelDialog) : (List<PrivilegeItem>?) -> Unit {
    override operator fun invoke(list: List<PrivilegeItem>?) {
        if (list == null)
            return
        if (list.isEmpty()) {
            dialog.binding?.cslPrivilege?.visibility = View.GONE
            dialog.binding?.tvPrivilegeUse?.isEnabled = false
        } else {
            // 分页头没有特权卡的时候，需要添加
            if (dialog.tabItems.last().first != 6) {
                dialog.tabItems.add(
                    Pair(
                        6,
                        dialog.getString(R.string.privilege_card)
                    )
                )
                dialog.tabTitleAdapter?.data = dialog.tabItems
                dialog.tabTitleAdapter?.notifyDataSetChanged()
                // Pages are rebuilt after the tab is added so that the page adapter and the tab
                // list stay the same length.
                dialog.initPageViews()
                dialog.pageAdapter?.data = dialog.pageViews
                dialog.pageAdapter?.notifyDataSetChanged()
            }
            dialog.binding?.cslPrivilege?.visibility = View.VISIBLE
            dialog.giftViewModel.selectCard(list[0].privilegeCard?.id ?: 0L)
            dialog.bindPrivilegeCard(list[0])
            // A first item with no privilegeCard gives id 0. If no item's card id is 0,
            // selectedPosition becomes -1.
            val cardId = list[0].privilegeCard?.id ?: 0L
            dialog.ownedGiftAdapter?.let { adapter ->
                val cards = adapter.items
                cards.clear()
                cards.addAll(list)
                adapter.selectedId = cardId
                adapter.selectedPosition = cards.indexOfFirst { it.privilegeCard?.id == cardId }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
