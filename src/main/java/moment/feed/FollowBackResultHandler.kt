/*
 * Completes a follow-back request by reporting SUCCESS and announcing the follow, then, when a
 * message was sent, recording it locally with a status that depends on the send result.
 */
package moment.feed

import androidx.lifecycle.MediatorLiveData
import database.DatabaseProxy
import org.greenrobot.eventbus.EventBus
import paging.Resource2
import paging.ResourceStatus
import app.social.UserToggleRequest
import com.garlerix.model.UserModel

class FollowBackResultHandler(
    private val data: MediatorLiveData<Resource2<*>>,
    private val userId: String
) : (UserModel.FollowBackInfo?, UserModel.SendMessageResult?) -> Unit {
    override fun invoke(info: UserModel.FollowBackInfo?, result: UserModel.SendMessageResult?) {
        // Success and the UserToggleRequest(userId, true) are posted before any null check, so
        // callers see completion even when no message is recorded.
        val data2 = Resource2(ResourceStatus.SUCCESS, "", 0, null)
        data.postValue(data2)
        val bus = EventBus.getDefault()
        bus.post(UserToggleRequest(userId, true))
        if (info == null || result == null || info.message == null || info.message == null) return
        // Success and CachedByServer record the message with first argument 0; Unreachable,
        // InvalidUserId and Failure record it with 1; any other result records nothing.
        when (result) {
            UserModel.SendMessageResult.Success,
            UserModel.SendMessageResult.CachedByServer ->
                DatabaseProxy.sendMessage(
                    0, userId, info.nickname,
                    info.avatarUrl, info.message!!
                )

            UserModel.SendMessageResult.Unreachable,
            UserModel.SendMessageResult.InvalidUserId,
            UserModel.SendMessageResult.Failure ->
                DatabaseProxy.sendMessage(
                    1, userId, info.nickname,
                    info.avatarUrl, info.message!!
                )

            else -> Unit
        }
    }
}
