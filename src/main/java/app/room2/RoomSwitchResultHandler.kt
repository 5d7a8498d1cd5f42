package app.room2

import app.context.AppContextHolder
import app.util.toast.showCommonToast
import app.util.toast.showDefaultCenterToast
import com.aldavia.boba.R
import com.aldavia.boba.room.RoomActivity

/**
 * Handles the `(isSuccess, message)` callback of a switch: on success shows the
 * "has switched to" text followed by [prefix] and refreshes the room state of [activity],
 * otherwise shows the message.
 */
class RoomSwitchResultHandler(
    private val prefix: String,
    private val activity: RoomActivity,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        // Both casts run first, so a null message throws even on success.
        val success = p1 as Boolean
        val message = p2 as String
        if (success) {
            showDefaultCenterToast(
                AppContextHolder.getApp().applicationContext.resources.getString(R.string.boba_has_switched_to) + prefix
            )
            activity.refreshRoom()
        } else {
            showCommonToast(message)
        }
    }
}
