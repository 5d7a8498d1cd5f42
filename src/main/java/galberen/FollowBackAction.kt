/*
 * Completes a follow-back. It marks the target as followed and broadcasts a toggle event. Then, if
 * a message came back, it stores that message locally with a code chosen from the send result.
 */
package galberen

import org.greenrobot.eventbus.EventBus
import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.UserModel
import app.social.UserToggleRequest
import database.DatabaseProxy

class FollowBackAction(
    private val viewModel: UserDetailViewModel,
    private val userId: String,
    private val onDone: (Unit) -> Unit
) : Function2<UserModel.FollowBackInfo?, UserModel.SendMessageResult?, Unit> {
    override fun invoke(
        info: UserModel.FollowBackInfo?,
        result: UserModel.SendMessageResult?
    ) {
        LiveDataHelpers.setOrPostValue(viewModel.followStatus, true)
        val event = UserToggleRequest(userId, true)
        // The shared default bus.
        val eventBus = EventBus.getDefault()
        eventBus.post(event)
        // Nothing is stored unless both arguments and the message are present.
        if (info == null || result == null || info.message == null || info.message == null) return
        when (result) {
            // Unreachable, invalid-user and failure results save the message with code 1, and
            // onDone is not called.
            UserModel.SendMessageResult.Unreachable,
            UserModel.SendMessageResult.InvalidUserId,
            UserModel.SendMessageResult.Failure -> {
                DatabaseProxy.sendMessage(
                    1,
                    userId,
                    info.nickname,
                    info.avatarUrl,
                    info.message!!
                )
            }
            UserModel.SendMessageResult.Success,
            UserModel.SendMessageResult.CachedByServer -> {
                // Successful or server-cached sends call onDone first and then save the message
                // with code 0.
                onDone.invoke(Unit)
                DatabaseProxy.sendMessage(
                    0,
                    userId,
                    info.nickname,
                    info.avatarUrl,
                    info.message!!
                )
            }
            else -> {}
        }
    }
}
