package app.room.dialog

import android.view.View
import app.chat.ChatLauncher
import app.room2.RoomUserMenu
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.UserInfoCardDialogNew
import com.garlerix.model.Models

/**
 * Taps on the room user card (UserInfoCardDialogNew), by kind: 0 follow or unfollow, 1 the more
 * menu, 2 invite to or remove from a seat, 3 mention in the room chat, 4 private chat, 5 send a
 * gift, 6 the labels row (opens the more menu too).
 */
class UserCardClickHandler(private val dialog: UserInfoCardDialogNew, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val target = dialog.targetUser ?: return
        when (kind) {
            0 -> UserInfoCardDialogNew.toggleFollow(dialog)
            2 -> UserInfoCardDialogNew.toggleSeatInvite(dialog)
            3 -> {
                dialog.dismiss()
                (dialog.activity as? RoomActivity)?.atUser(target.user.userId, target.user.nickName)
            }
            4 -> {
                ChatLauncher.openChat(
                    dialog.requireContext(), target.user.userId, target.user.nickName, target.user.avatarUrl,
                    "", "", "", "", false
                )
                dialog.dismiss()
            }
            5 -> {
                val features = Models.channelModel.features
                // Only an explicit sendGiftEnable of false blocks the gift panel.
                if (features != null && !features.sendGiftEnable) {
                    CommonUtils.showCommonToast(view.context.getString(R.string.can_not_send_gift_toast))
                    return
                }
                (dialog.activity as? RoomActivity)?.showGiftDialog(target.user)
                dialog.dismiss()
            }
            else -> {
                val seatIndex = Models.channelModel.findInSeats(target.user.userId)?.seatIndex ?: -1
                RoomUserMenu.show(
                    dialog.requireContext(), target, Models.channelModel.selfInfo, seatIndex,
                    UserCardMenuListener(dialog)
                )
            }
        }
    }
}
