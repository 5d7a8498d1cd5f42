/*
 * Receives the gift list for a PelmeRelDialog, stores it on the dialog, settles which gift id
 * stays selected and passes both to the gift adapter.
 */
package app.room.dialog

import com.aldavia.boba.room.dialog.PelmeRelDialog
import com.garlerix.model.UserModel

class PelmeRelListCallback(
    val dialog: PelmeRelDialog
) : (List<UserModel.GiftInfo>?) -> Unit {
    override fun invoke(result: List<UserModel.GiftInfo>?) {
        // A null result throws here.
        val list = result!!
        dialog.userList = list
        if (list.isNotEmpty()) {
            // Keep the current selection if it is still offered, else fall back to the first gift
            var info = dialog.userList.find {
                (it as UserModel.GiftInfo).giftId == dialog.lastSendTimeMillis
            } as UserModel.GiftInfo?
            if (info == null) {
                info = dialog.userList.first() as UserModel.GiftInfo
            }
            dialog.lastSendTimeMillis = info.giftId
            info.name
            info.iconUrl
        }
        // The adapter is updated even for an empty list, with the previous selection left
        // unchanged.
        dialog.giftAdapter?.setGifts(list, dialog.lastSendTimeMillis)
    }
}
