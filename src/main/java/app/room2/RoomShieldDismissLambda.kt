/*
 * After a successful room shield action, refreshes the blacklist in the shield dialog if it is
 * open. The shield dialog sits inside the room settings dialog, so both are looked up by tag in
 * turn.
 */
package app.room2

import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.RoomSetInfoDialog
import com.aldavia.boba.room.dialog.RoomShieldDialog

class RoomShieldDismissLambda(private val activity: RoomActivity) : Function2<Boolean, String, Unit> {
    override fun invoke(success: Boolean, msg: String) {
        // On failure nothing happens, and the message is ignored.
        if (success) {
            // The safe casts yield null when no fragment has that tag or it has another type, so a
            // closed dialog is skipped without error.
            val fragment = activity.supportFragmentManager.findFragmentByTag("RoomSetInfoDialog") as? RoomSetInfoDialog
            if (fragment != null) {
                val child = fragment.childFragmentManager.findFragmentByTag("RoomShieldDialog") as? RoomShieldDialog
                child?.refreshBlacklist(null, true)
            }
        }
    }
}
