/*
 * Turns a picked room-ban duration into a second confirmation dialog and dismisses the list dialog
 * it came from. The title is filled from the confirm_room_ban_tips format with the seat's target
 * nickname and the duration label in pair.second. The dialog's sure slot carries the cancel label,
 * and its cancel slot carries the confirm label and is wired to DispatchingClickListener with the
 * seat view and the pair.
 */
package app.seat

import android.app.Dialog
import app.room.dialog.DialogButtonClickListener
import app.room.dialog.DispatchingClickListener
import app.room2.SelectDialog2
import com.aldavia.boba.R
import com.aldavia.boba.room.seat.SeatView

class RoomBanConfirmListener(val seatView: SeatView) :
    Function3<Dialog, Int, Pair<Any, String>, Unit> {
    override operator fun invoke(dialog: Dialog, position: Int, pair: Pair<Any, String>) {
        val selectDialog2 = SelectDialog2(seatView.context)

        val tips = selectDialog2.context.getString(R.string.confirm_room_ban_tips)
        // With no target user, the nickname falls back to an empty string, so the format still
        // gets both arguments.
        val nickName = SeatView.getTargetUserOf(seatView)?.nickName ?: ""
        selectDialog2.setTitle(
            String.format(
                tips,
                nickName, pair.second
            )
        )


        selectDialog2.setSureText(R.string.cancel)
        selectDialog2.sureListener = DialogButtonClickListener(selectDialog2, 2)
        selectDialog2.setCancelText(R.string.confirm)
        selectDialog2.cancelListener = DispatchingClickListener(selectDialog2, 4, seatView, pair)
        selectDialog2.show()
        // The list dialog is closed only after the confirmation is shown.
        dialog.dismiss()

    }
}
