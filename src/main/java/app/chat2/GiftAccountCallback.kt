/*
 * Reacts to a follow-back result in the chat screen by switching the header views, playing a
 * one-shot follow animation and posting true on the follow_status event. It then stores the
 * follow-back message according to the send result. The view and event steps run whatever the
 * arguments are. Saving needs a non-null info, result and message.
 */
package app.chat2

import androidx.core.view.isVisible
import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.home.chat.ChatFragment
import com.aldavia.svgaplayer.R
import com.aldavia.svgaplayer.SVGAImageView
import com.garlerix.model.UserModel
import database.DatabaseProxy
import svga.startSVGAAnim

class GiftAccountCallback(val fragment: ChatFragment) :
    Function2<UserModel.FollowBackInfo?, UserModel.SendMessageResult?, Unit> {
    override fun invoke(info: UserModel.FollowBackInfo?, result: UserModel.SendMessageResult?) {
        fragment.chatLayoutBinding?.secondRankCount?.isVisible = false
        fragment.chatLayoutBinding?.roomName?.isVisible = true
        fragment.chatLayoutBinding?.firstRankIcon?.isVisible = true
        (fragment.chatLayoutBinding?.firstRankIcon as SVGAImageView?)?.loops = 1
        // ChatViewsHider is stored under the SVGA finish-handler key; when it is invoked, it hides
        // the icon and room name again.
        fragment.chatLayoutBinding?.firstRankIcon?.setTag(R.id.key_svga_finish_handler, ChatViewsHider(fragment))
        fragment.chatLayoutBinding?.let { (it.firstRankIcon as SVGAImageView).startSVGAAnim("is_follow.svga") }
        LiveEventBus.get<Boolean>("follow_status").post(true)
        if (info != null && result != null && info.message != null) {
            when (result) {
                // Success and CachedByServer save with first argument 0, and the three failure
                // results save with 1; any other result saves nothing.
                UserModel.SendMessageResult.Success, UserModel.SendMessageResult.CachedByServer -> {
                    DatabaseProxy.saveMessage(
                        0,
                        fragment.targetId,
                        info.nickname,
                        info.avatarUrl,
                        info.message!!
                    )
                }

                UserModel.SendMessageResult.Unreachable, UserModel.SendMessageResult.InvalidUserId, UserModel.SendMessageResult.Failure -> {
                    DatabaseProxy.saveMessage(
                        1,
                        fragment.targetId,
                        info.nickname,
                        info.avatarUrl,
                        info.message!!
                    )
                }

                else -> {}
            }
        }
    }
}
