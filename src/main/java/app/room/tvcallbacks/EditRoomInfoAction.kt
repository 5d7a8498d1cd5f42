/*
 * When invoked, opens the room-info edit dialog, but only for a user whose channel role is at
 * least Admin or who is flagged as police, and only while the fragment is attached. The dialog
 * gets operation mode 2 and a RoomInfoEditAction that sends the edited values to the server.
 */
package app.room.tvcallbacks

import android.os.Bundle
import app.room.dialog.FactoryLambda
import com.aldavia.boba.room.dialog.EditRoomInfoDialog
import com.aldavia.boba.room.template.RoomTemplateFragment
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import kotlin.jvm.internal.Lambda

//Edit room information
class EditRoomInfoAction(private val fragment: RoomTemplateFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // the current room's  admin authority or police authority
        val isEnable = Models.channelModel.selfInfo?.role?.isAtLeast(ChannelModel.Role.Admin) == true
                || (Models.userModel.loggedUser?.isPolice == true)

        // A null selfInfo, role or loggedUser counts as no authority, so that check fails.
        if (isEnable && fragment.context != null) {
            val editAction = RoomInfoEditAction(fragment)
            val dialog = EditRoomInfoDialog()
            val bundle = Bundle()
            bundle.putInt("INFO_OPERATION_MODE", 2)
            dialog.arguments = bundle
            dialog.dismissCallback = { FactoryLambda.unitInstance() }
            dialog.nameBankLoader = editAction
            dialog.show(fragment.childFragmentManager, EditRoomInfoDialog::class.simpleName)
        }
    }
}
