/*
 * Loads quick inputs, and also serves as both the trigger and the failure callback of the private
 * chat's follow flow. The follow branch locks followTarget against repeat taps, then calls
 * followUser with a FollowUserCallback for the reply and a kind-1 instance of this class for
 * errors. Both of those paths set followTarget clickable again.
 */
package app.chat

import app.util.toast.CommonUtils
import com.aldavia.boba.room.privateChat.RoomPrivateChatFragment
import com.garlerix.model.Models
import com.garlerix.model.QuickInput

class PrivateChatActionHandler(
    private val fragment: RoomPrivateChatFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * Kind 0 takes the loaded quick inputs, which replace the shown ones. Kind 1 takes an error message.
     * Any other kind starts following targetId.
     */
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // The cast checks only the List itself, not its element types.
                @Suppress("UNCHECKED_CAST")
                val customQuicks = it as List<QuickInput>
                fragment.chatQuickInputAdapter.items.clear()
                fragment.chatQuickInputAdapter.items.addAll(customQuicks)
                fragment.chatQuickInputAdapter.notifyDataSetChanged()
            }
            1 -> {
                val message = it as String
                val rlv = fragment
                rlv.followTarget.isClickable = true
                CommonUtils.showCommonToast(message)
            }
            else -> {
                val rlv = fragment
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
