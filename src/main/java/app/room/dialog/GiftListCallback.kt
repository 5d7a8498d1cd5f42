/*
 * Stores a gift list that arrives for PelmeRelDialog. It keeps the selected gift id if that gift
 * is still in the list, or falls back to the first gift, then hands the list and id to the VIP
 * gift adapter.
 */
package app.room.dialog

import com.aldavia.boba.room.dialog.PelmeRelDialog
import com.garlerix.model.UserModel

class GiftListCallback(
    val dialog: PelmeRelDialog,
) : (List<UserModel.GiftInfo>) -> Unit {
    override fun invoke(giftList: List<UserModel.GiftInfo>) {
        this.dialog.giftList = giftList
        // On an empty list the stored id is left unchanged and is still passed to the adapter.
        if (giftList.isNotEmpty()) {
            val firstOrNull = this.dialog.giftList.firstOrNull { giftInfo ->
                giftInfo.giftId == this.dialog.lastClickTimeMillis
            }
            val selected = firstOrNull ?: this.dialog.giftList.first()
            this.dialog.lastClickTimeMillis = selected.giftId
            selected.name
            selected.iconUrl
        }
        this.dialog.vipGiftAdapter?.setGifts(
            giftList,
            this.dialog.lastClickTimeMillis
        )
    }
}
