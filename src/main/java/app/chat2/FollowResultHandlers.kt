package app.chat2

import app.util.toast.CommonUtils
import com.garlerix.model.UserModel

/** A fans row's follow succeeded: the row shows the user as followed both ways. */
class FollowResultHandler(
    private val owner: FansListAdapter,
    private val callback: FollowCallback,
    private val position: Int,
    private val targetId: String
) : (UserModel.FollowBackInfo?, UserModel.SendMessageResult?) -> Unit {
    override fun invoke(info: UserModel.FollowBackInfo?, result: UserModel.SendMessageResult?) {
        callback.updateFollowState(position, true)
    }
}

/** A fans row's unfollow: on success the row shows the follow button again, a failure is toasted. */
class UnfollowResultHandler(
    private val owner: FansListAdapter,
    private val callback: FollowCallback,
    private val position: Int
) : (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, error: String?) {
        if (success) callback.updateFollowState(position, false) else CommonUtils.showCommonToast(error)
    }
}
