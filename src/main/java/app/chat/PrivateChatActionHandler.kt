package app.chat

import app.util.toast.CommonUtils
import com.aldavia.boba.room.privateChat.RoomPrivateChatFragment
import com.garlerix.model.Models
import kotlin.jvm.functions.Function1

class PrivateChatActionHandler(
    private val fragment: RoomPrivateChatFragment,
    private val kind: Int
) : Function1<Any, Unit> {
    /**
     * Kind 0 takes a List<String> that replaces the quick inputs. Kind 1 takes an error message.
     * Any other kind starts following targetId.
     */
    override fun invoke(it: Any) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val customQuicks = it as List<String>
                fragment.chatQuickInputAdapter.items.clear()
                fragment.chatQuickInputAdapter.items.addAll(customQuicks)
                fragment.chatQuickInputAdapter.notifyDataSetChanged()
            }
            1 -> {
                val message = it as String
                val rlv = fragment
                // Re-enables the follow button after a failure so the user can tap it again.
                rlv.followTarget.isClickable = true
                CommonUtils.showCommonToast(message)
            }
            else -> {
                val rlv = fragment
                // Disabled while the request runs to block repeated taps. FollowUserCallback or
                // the kind 1 handler re-enables it.
                rlv.followTarget.isClickable = false
                Models.userModel
                    .followUser(
                        rlv.targetId,
                        FollowUserCallback(rlv),
                        PrivateChatActionHandler(rlv, 1)
                    )
            }
        }
    }
}
