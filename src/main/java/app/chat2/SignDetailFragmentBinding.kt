/*
 * Runs after a follow from the fans list. It always shows the success toast and marks the row as
 * followed. When follow-back info with a message and a send result are both present, it also
 * stores that message through DatabaseProxy.
 */
package app.chat2

import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.R
import com.garlerix.model.UserModel
import database.DatabaseProxy

class SignDetailFragmentBinding(
    val adapter: FansListAdapter,
    val followCallback: FollowCallback,
    val position: Int,
    val userId:  String
) : Function2<UserModel.FollowBackInfo?, UserModel.SendMessageResult?, Unit> {
    override fun invoke(
        followBackInfo: UserModel.FollowBackInfo?,
        sendResult: UserModel.SendMessageResult?,
    ) {
        // followCallback must be a FollowStateUpdater or the cast on the next line throws, and
        // adapter.context must already be set.
        AppHelpers.showToast(adapter.context!!, R.string.fans_item_fragment_follow_success, "getString(...)")
        (followCallback as FollowStateUpdater).updateFollowState(position, true)
        if (followBackInfo != null && sendResult != null) {
            val message = followBackInfo.message
            if (message != null) {
                // The result's ordinal picks the stored state: 0 and 4 give state 0, 1 to 3 give
                // state 1, and any other ordinal stores nothing.
                when (sendResult.ordinal) {
                    0, 4 -> {
                        DatabaseProxy.sendMessage(
                            state = 0,
                            peerId = userId,
                            nickName = followBackInfo.nickname,
                            avatarUrl = followBackInfo.avatarUrl,
                            message = message,
                        )
                    }

                    1, 2, 3 -> {
                        DatabaseProxy.sendMessage(
                            state = 1,
                            peerId = userId,
                            nickName = followBackInfo.nickname,
                            avatarUrl = followBackInfo.avatarUrl,
                            message = message,
                        )
                    }
                }
            }
        }
    }

}
