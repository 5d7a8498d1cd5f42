/*
 * Opens a nested dialog from RoomSetInfoDialog by type: 0 shows the admin list, 1 the room shield,
 * and any other type the room-info editor. Each is shown on the dialog's child fragment manager,
 * tagged with its class's simple name.
 */
package app.room.dialog

import android.view.View
import android.os.Bundle
import com.aldavia.boba.room.dialog.AdminListDialog
import com.aldavia.boba.room.dialog.EditRoomInfoDialog
import com.aldavia.boba.room.dialog.RoomSetInfoDialog
import com.aldavia.boba.room.dialog.RoomShieldDialog
import ranking.DeferredTask

class RoomSetInfoClickListener(private val dialog: RoomSetInfoDialog, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when(type){
            0 -> {
                AdminListDialog().show(dialog.childFragmentManager, AdminListDialog::class.simpleName)
            }
            1 -> {
                RoomShieldDialog().show(dialog.childFragmentManager, RoomShieldDialog::class.simpleName)
            }
            else ->{
                val callback = DeferredTask(dialog, 7)
                // 显示房间信息编辑对话框
                val editInfoDialog = EditRoomInfoDialog()
                val args = Bundle()
                args.putInt("INFO_OPERATION_MODE", 1)
                editInfoDialog.arguments = args
                // Dismissing the editor runs the DeferredTask built for this dialog with 7. The
                // editor gets INFO_OPERATION_MODE 1 in its arguments and a null nameBankLoader.
                editInfoDialog.dismissCallback = { callback() }
                editInfoDialog.nameBankLoader = null
                editInfoDialog.show(dialog.childFragmentManager, EditRoomInfoDialog::class.simpleName)
            }
        }
    }
}
