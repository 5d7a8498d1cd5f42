/*
 * Opens the room-creation screen with the stored type, position and password, but only when the
 * fragment's audio permission check with request code 102 returns true.
 */
package app.core

import com.aldavia.boba.controller.JoinRoomFragment
import com.garlerix.model.ChannelModel

// 创建频道操作：检查用户权限并跳转到创建频道页面。
class CreateChannelAction(
    private val fragment: JoinRoomFragment,
    private val type: ChannelModel.Type?,
    private val position: Int?,
    private val password: String?,
) : () -> Unit {
    override fun invoke() {
        if (fragment.requestAudioPermission(102)) {
            AppNavigator.openRoom(EventType.Create, null, null, type, position, password, null, 70)
        }
    }
}
