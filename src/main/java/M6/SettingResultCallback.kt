/*
 * On success, calls the fragment's editRoomInfoFunction with true; on failure, shows the returned
 * message as a toast.
 */
package M6

import app.util.toast.CommonUtils
import com.aldavia.boba.room.mode.RoomModeSettingFragment

class SettingResultCallback(private val fragment: RoomModeSettingFragment) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        if (success) {
            fragment.editRoomInfoFunction?.invoke(true)
        } else {
            CommonUtils.showCommonToast(message)
        }
    }
}
