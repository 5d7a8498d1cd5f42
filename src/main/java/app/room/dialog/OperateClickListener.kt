/*
 * Click handler for the room's other-operations dialog. It picks its action from the actionType
 * code fixed at construction.
 */
package app.room.dialog

import android.view.View
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.RoomOtherOperateDialog
import com.garlerix.model.Models

class OperateClickListener(val dialog: RoomOtherOperateDialog,val actionType:Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(actionType) {
            // Codes 0, 2 and 3 only close the dialog. Code 1 first joins the dialog's seat through
            // the hosting RoomActivity, and skips that when the dialog has no activity.
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                val activity: RoomActivity? = dialog.activity as RoomActivity?
                if (activity != null) {
                    activity.joinSeat(dialog.seatIndex!!)
                }
                dialog.dismiss()
            }
            2 -> {
                dialog.dismiss()
            }
            3 -> {
                dialog.dismiss()
            }
            4 -> {
                // Code 4 clears the love count and any other code closes the PK; neither of these
                // dismisses the dialog here.
                Models.channelModel.clearLoveCount(ResultMessageHandler(dialog,0))
            }
            else -> {
                Models.pkModel.closePk(ResultMessageHandler(dialog,5))
            }
        }
    }
}
