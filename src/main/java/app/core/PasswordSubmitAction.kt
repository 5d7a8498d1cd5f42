/*
 * Receives the PIN entered in the password dialog and retries the join through
 * JoinRoomFragment.joinRoom with that PIN and the original retry flag.
 */
package app.core

import com.aldavia.boba.controller.JoinRoomFragment

// 密码提交操作：接收用户输入的密码，调用 JoinRoomFragment 中的 joinRoom 方法加入频道。
class PasswordSubmitAction(
    private val fragment: JoinRoomFragment,
    private val channelId: String?,
    private val retry: Boolean,
) : (String) -> Unit {
    override fun invoke(input: String) {
        JoinRoomFragment.joinRoom(fragment, channelId, input, retry, true, null, 16)
    }
}
