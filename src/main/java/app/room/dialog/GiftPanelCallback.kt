package app.room.dialog

import app.adapter.ForwardingAdapter
import com.aldavia.boba.room.RoomActivity

/**
 * The room's side of the gift panel (PelmeRelDialog.callback): it is told the receivers picked for
 * a send (kept in [receivers]) and closes the panel.
 */
class GiftPanelCallback(private val activity: RoomActivity) {
    /** The receivers of the latest send from the panel. */
    var receivers: List<UserIdentity> = emptyList()

    fun setGiftList(list: List<UserIdentity>) {
        receivers = list
    }

    /** Removes the panel fragment and hides its container. */
    fun hideGiftFragment() {
        ForwardingAdapter(activity, 21).removeGiftPanel()
    }
}
