/*
 * Forwards a gift-send result count to PelmeRelDialog.doSendGift with the captured recipients and
 * pay type.
 */
package app.room.dialog

import com.aldavia.boba.room.dialog.PelmeRelDialog
import com.garlerix.model.UserIncompleteInfo

/**
 * 礼物发送回调
 */
class GiftSendCallback(
    val dialog: PelmeRelDialog,
    val selectedPrice: List<UserIncompleteInfo>,
    val paytype: Int?,
    val mode: Int
) : (String?) -> Unit {

    override fun invoke(count: String?) {
        // The mode picks the boolean flag and which dialog timestamp is passed as a string: 0
        // gives true with the last refresh time, 1 gives false with the last send time, and any
        // other mode gives false with the last click time.
        when(mode) {
            0 -> PelmeRelDialog.doSendGift(dialog, true, dialog.lastRefreshTimeMillis.toString(), dialog.sendCount, selectedPrice, paytype, count)
            1 -> PelmeRelDialog.doSendGift(dialog, false, dialog.lastSendTimeMillis.toString(), dialog.sendCount, selectedPrice, paytype, count)
            else -> PelmeRelDialog.doSendGift(dialog, false, dialog.lastClickTimeMillis.toString(), dialog.sendCount, selectedPrice, paytype, count)
        }
    }
}
