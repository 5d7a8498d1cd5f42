/*
 * Forwards a boolean callback to EditRoomInfoDialog.childFragmentBackClick together with the held
 * dialog.
 */
package app.room.dialog

import com.aldavia.boba.room.dialog.EditRoomInfoDialog

class EditRoomInfoFunction(private val dialog: EditRoomInfoDialog) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        EditRoomInfoDialog.childFragmentBackClick(dialog, p1)
    }
}
