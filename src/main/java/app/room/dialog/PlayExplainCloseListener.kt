/*
 * Closes the room play-explain dialog. Any click dismisses it, with buttonIndex 0 and every other
 * value taking the same path.
 */
package app.room.dialog

import android.view.View
import com.aldavia.boba.room.dialog.RoomPlayExplainDialog

/**
 * Click listener for [RoomPlayExplainDialog] that dismisses the dialog.
 */
class PlayExplainCloseListener(
    val dialog: RoomPlayExplainDialog,
    val buttonIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (buttonIndex) {
            0 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
