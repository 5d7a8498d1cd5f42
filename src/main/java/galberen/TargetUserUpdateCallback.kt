/*
 * Spreads a loaded target user across the follow-status, user and channel LiveData. Each value is
 * posted, so the callback can run on any thread, and a missing channel id or name becomes an empty
 * string.
 */
package galberen

import app.data.ChannelInfo
import com.garlerix.model.UserModel

class TargetUserUpdateCallback(
    private val viewModel: UserDetailViewModel
) : Function1<UserModel.TargetUser, Unit> {
    override fun invoke(target: UserModel.TargetUser) {
        viewModel.followStatus.postValue(target.isFollowed)
        viewModel.targetUser.postValue(target)
        target.propType
        viewModel.channelInfo.postValue(
            ChannelInfo(
                target.beingInChannelId ?: "",
                target.beingInChannelName ?: "",
                target.beingInChannelLocked
            )
        )
    }
}
