/*
 * Wraps the fragment's joinChannelOrCreate, called with the stored type, position and password, as
 * a no-argument lambda for later use.
 */
package app.core

import com.aldavia.boba.controller.JoinRoomFragment
import com.garlerix.model.ChannelModel

// 调用 JoinRoomFragment 按频道类型、位置和密码加入或创建频道。
class RejoinChannelAction(
    private val fragment: JoinRoomFragment,
    private val type: ChannelModel.Type?,
    private val position: Int?,
    private val password: String?,
) : () -> Unit {
    override fun invoke() {
        fragment.joinChannelOrCreate(type, position, password)
    }
}
