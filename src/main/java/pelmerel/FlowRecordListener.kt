package pelmerel

import com.aldavia.boba.room.detail.RoomDetailFragmentDialog
import com.aldavia.boba.room.detail.RoomFlowRecordDialogFragment

/** The room detail's flow record row: opens the room's flow records ([kind] 0, the only one). */
class FlowRecordListener(private val dialog: RoomDetailFragmentDialog, private val kind: Int) : () -> Unit {
    override fun invoke() {
        RoomFlowRecordDialogFragment().show(dialog.parentFragmentManager, "RoomFlowRecordDialogFragment")
    }
}
