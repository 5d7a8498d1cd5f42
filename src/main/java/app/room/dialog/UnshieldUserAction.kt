/*
 * Confirm action for unshielding a user. It always dismisses the dialog passed in, then returns
 * early if the shield dialog has no activity. Otherwise it converts the shield record and asks the
 * channel model to unshield it, with a callback built from that activity. The number and pair
 * arguments are not read.
 */
package app.room.dialog

import android.app.Dialog
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.RoomShieldDialog
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import app.room2.RoomShieldDismissLambda

class UnshieldUserAction(
    private val shieldDialog: RoomShieldDialog,
    private val shieldUser: ChannelModel.ShieldUser
) : Function3<Dialog, Number, Pair<*, *>, Unit> {
    override fun invoke(dialog: Dialog, n: Number, pair: Pair<*, *>) {
        dialog.dismiss()
        val act = shieldDialog.activity as RoomActivity? ?: return
        val user = Models.channelModel.convert(shieldUser)
        Models.channelModel.unShield(user, RoomShieldDismissLambda(act))
    }
}
