/*
 * Selection callback for a privilege item. Items without a card are ignored; otherwise the card id
 * is stored in the dialog's lastRefreshTimeMillis field and passed to the gift view model's
 * selectCard.
 */
package app.room.dialog

import com.aldavia.boba.room.dialog.PelmeRelDialog
import app.pk.viewdata.PrivilegeItem

internal class PrivilegeCardSelector(
    private val dialog: PelmeRelDialog
) : Function1<PrivilegeItem, Unit> {
    override fun invoke(item: PrivilegeItem) {
        item.card?.let { card ->
            dialog.lastRefreshTimeMillis = card.id // 特权id
            card.name // 特权名称
            card.imageUrl // 图片
            dialog.giftViewModel.selectCard(card.id)
        }
    }
}
