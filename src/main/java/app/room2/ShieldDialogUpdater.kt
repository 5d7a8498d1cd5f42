package app.room2

import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.RoomSetInfoDialog
import com.aldavia.boba.room.dialog.RoomShieldDialog

/**
 * On success refreshes the blacklist of the [RoomShieldDialog] shown inside the
 * [RoomSetInfoDialog] of [activity], if both are present.
 */
class ShieldDialogUpdater(
    private val activity: RoomActivity,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val showGuard = p1 as Boolean
        val tag = p2 as String
        // Failure does nothing, and the message is unused.
        if (showGuard) {
            val info = activity.supportFragmentManager.findFragmentByTag("RoomSetInfoDialog") as? RoomSetInfoDialog
            // The shield dialog is looked up in the set-info dialog's child fragments. Either one
            // missing skips the refresh.
            info?.childFragmentManager
                ?.findFragmentByTag("RoomShieldDialog")
                ?.let { it as? RoomShieldDialog }
                ?.refreshBlacklist(null, true)
        }
    }
}
