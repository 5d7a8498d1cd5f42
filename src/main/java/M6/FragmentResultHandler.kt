/*
 * Shared callback that SettingClickListener wraps with createActionWhenActive when it creates a
 * game channel. It tells the hosting RoomActivity the message and whether the code equals SUCCESS,
 * then calls editRoomInfoFunction with true.
 */
package M6

import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.mode.RoomModeSettingFragment
import com.garlerix.model.ResultCode

class FragmentResultHandler : (RoomModeSettingFragment, ResultCode, String) -> Unit {
    override fun invoke(fragment: RoomModeSettingFragment, code: ResultCode, message: String) {
        (fragment.requireActivity() as RoomActivity).onJoinResult(message, code == ResultCode.SUCCESS)
        fragment.editRoomInfoFunction?.invoke(true)
    }

    companion object {
        val instance: FragmentResultHandler = FragmentResultHandler()
    }
}
