/*
 * Applies the settings dialog's result to the activity's view model: when an alias or blacklist
 * value arrives, it writes the follow status, and it puts the blacklist flag and alias into a copy
 * of the current target user. Missing arguments fall back to the user captured at construction; a
 * call carrying only isFollowed changes nothing.
 */
package app.user.callbacks

import com.aldavia.boba.user.UserDetailActivityNew
import com.garlerix.model.UserModel

/**
 * 设置弹窗回调：更新别名/黑名单/关注状态
 */
class BlacklistStateUpdater(
    private val activity: UserDetailActivityNew,
    private val user: UserModel.TargetUser
) : (String?, Boolean?, Boolean?) -> Unit {

    override fun invoke(alias: String?, isInBlacklist: Boolean?, isFollowed: Boolean?) {
        if (alias != null || isInBlacklist != null) {
            val viewModel = activity.userViewModel
            val newAlias = alias ?: (user.user.alias ?: "")
            val newInBlacklist = isInBlacklist ?: user.inBlacklist
            val newIsFollowed = isFollowed ?: user.isFollowed
            val followToBeSet = newIsFollowed

            if (viewModel.followStatus.value != null) {
                viewModel.followStatus.value = followToBeSet
            }

            val targetUserLiveData = viewModel.targetUser
            if (targetUserLiveData.value != null) {
                targetUserLiveData.value = targetUserLiveData.value!!.copy(
                    inBlacklist = newInBlacklist,
                    user = targetUserLiveData.value!!.user.copy(alias = newAlias)
                )
            }
        }
    }
}
