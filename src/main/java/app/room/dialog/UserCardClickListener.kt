/*
 * Handles clicks on a user info card, with an action code fixed at construction deciding what a
 * click does. The actions cover seating, kicking, muting, gifting, following, chatting,
 * mentioning, opening the profile, toggling the menu, changing roles, blacklisting, leaving a seat
 * and removing a seated user. Most actions read the target from the dialog's targetUser or
 * targetUserInChannel and hand a callback bound to the dialog to Models.channelModel or
 * Models.userModel. Kicking takes two clicks: action 1 opens a confirmation whose cancel listener
 * is a new listener with action 7, which performs the removal. The !! reads throw if the target is
 * not set before the click.
 */
package app.room.dialog

import android.text.TextUtils
import android.view.View
import app.room2.SelectDialog2
import common.UserIdUtils
import app.chat2.ViewStyleUtils
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import app.chat.ChatLauncher
import app.seat.MessageToaster
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.UserInfoCardDialog
import com.aldavia.boba.user.UserDetailActivityNew
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models

/**
 * The action is matched on every click. Codes 0 to 14 have their own branches, and any other value
 * removes the target's seated user.
 */
class UserCardClickListener(val dialog: UserInfoCardDialog, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> { // 抱上麦位
                val channelModel = Models.channelModel
                // Only the seat at index 0 is checked, and a null channelSeats makes the click do
                // nothing. An occupied seat is reported before a locked one.
                val seat = channelModel.channelSeats?.get(0)
                if (seat != null) {
                    if (seat.seatedUser != null) {
                        CommonUtils.showCommonToast(dialog.getString(R.string.mic_sit_is_not_empty))
                    } else if (!seat.seatEnable) {
                        CommonUtils.showCommonToast(dialog.getString(R.string.mic_sit_locked))
                    } else {
                        val activity = dialog.activity
                        if (activity is RoomActivity) {
                            val target = dialog.targetUserInChannel
                            // 同一用户的操作间隔需超过10秒
                            if (target != null && (dialog.activity as RoomActivity).lastActionTime == target.accountId && System.currentTimeMillis() - (dialog.activity as RoomActivity).lastClickTime < 10 * 1000) {
                                CommonUtils.showCommonToast(dialog.getString(R.string.operation_wait_toast))
                                return
                            }
                        }
                        (dialog.activity as? RoomActivity)?.let {
                            // The timestamp and target are stored before the request is sent, so
                            // the 10 second window starts even if seating fails.
                            it.lastClickTime = System.currentTimeMillis()
                        }
                        (dialog.activity as? RoomActivity)?.lastActionTime = dialog.targetUserInChannel!!.accountId
                        // UserInfoActionCallback gets 2 here, 0 for the kick at action 7 and 1 for
                        // the default removal, so one callback class serves all three operations.
                        channelModel.seatOwner(UserIdUtils.userIdOf(dialog.targetUser), 0, UserInfoActionCallback(dialog, 2))
                    }
                }
            }
            1 -> { // 踢出房间
                if (dialog.targetUser != null) {
                    val builder = SelectDialog2(dialog.requireContext())
                    // The cancel string is set as the sure text and the confirm string as the
                    // cancel text. The listener wired to cancel is action 7, which performs the
                    // kick. A null targetUser opens nothing.
                    builder.setContentText(dialog.getString(R.string.kick_user_out_confirm, dialog.targetUser!!.user.nickName))
                    builder.setSureText(dialog.getString(R.string.cancel))
                    builder.setCancelText(dialog.getString(R.string.boba_sure))
                    builder.show()
                    builder.cancelListener = UserCardClickListener(dialog, 7)
                }
            }
            2 -> { // 禁言
                // The target's current canSendMessage value is passed as the flag, and
                // TalkBanToggleHandler receives the result.
                Models.channelModel.forbidSendMessage(dialog.targetUserInChannel!!, dialog.targetUserInChannel!!.canSendMessage, TalkBanToggleHandler(dialog))
            }
            3 -> { // 送礼
                val features = Models.channelModel.features
                // Gifting is blocked only when features are loaded and disable gifts; null
                // features let it through.
                if (features != null && !features.sendGiftEnable) {
                    CommonUtils.showCommonToast(dialog.getString(R.string.can_not_send_gift_toast))
                } else if (!dialog.isInRoomActivity) {
                    dialog.dismissRankingDialog()
                    val user = dialog.targetUser!!.user
                    (dialog.activity as? RoomActivity)?.showGiftPanel(user)
                    dialog.dismiss()
                }
            }
            4 -> { // 关注/取消关注
                if (!dialog.isInRoomActivity) {
                    // The current isFollowed value picks the call. followUser gets a callback plus
                    // MessageToaster.forwardToast, while unFollowUser gets only its callback.
                    if (!dialog.targetUser!!.isFollowed) {
                        Models.userModel.followUser(UserIdUtils.userIdOf(dialog.targetUser), FollowUserCallback(dialog), MessageToaster.forwardToast)
                    } else {
                        Models.userModel.unFollowUser(UserIdUtils.userIdOf(dialog.targetUser), UserInfoFollowCallback(dialog))
                    }
                }
            }
            5 -> { // 私聊
                if (!dialog.isInRoomActivity) {
                    // A null current channel throws here. An empty channelId does nothing and
                    // leaves the card open. The chat opens with four empty strings and false after
                    // the id, name and avatar.
                    val currentChannel = Models.channelModel.currentChannel!!
                    if (!TextUtils.isEmpty(currentChannel.channelId)) {
                        val context = dialog.requireContext()
                        ChatLauncher.openChat(
                            context,
                            UserIdUtils.userIdOf(dialog.targetUser),
                            dialog.targetUser!!.user.nickName,
                            dialog.targetUser!!.user.avatarUrl,
                            "", "", "", "",
                            false
                        )
                        dialog.dismiss()
                    }
                }
            }
            6 -> {
                if (!dialog.isInRoomActivity) {
                    // Both dialogs are dismissed before atUser is called. The mention is silently
                    // skipped when the activity is not a RoomActivity.
                    dialog.dismissRankingDialog()
                    dialog.dismiss()
                    val user = dialog.targetUser!!.user
                    (dialog.activity as? RoomActivity)?.atUser(user.userId, user.nickName)
                }
            }
            7 -> { // 确认踢出房间
                // Action 7 is reached only through the kick confirmation built for action 1.
                Models.channelModel.moveOutFromRoom(dialog.targetUserInChannel!!, UserInfoActionCallback(dialog, 0))
            }
            8 -> {
                // Action 8 only closes the card.
                dialog.dismiss()
            }
            9 -> {
                val context = dialog.requireContext()
                // Opens the profile with extras user_id and appoint_page 0; the card itself stays
                // open.
                val intent = ViewStyleUtils.createExtraIntent(context, UserDetailActivityNew::class.java, "user_id", dialog.targetUser!!.user.userId)
                intent.putExtra("appoint_page", 0)
                context.startActivity(intent)
            }
            10 -> { // 显示/隐藏操作菜单
                // A null menuList falls to the else branch, where the safe call does nothing.
                if (dialog.menuList != null && dialog.menuList!!.visibility == View.GONE) {
                    dialog.menuList?.visibility = View.VISIBLE
                } else {
                    dialog.menuList?.visibility = View.GONE
                }
            }
            11 -> {
                // A target whose role is SuperAdmin is sent with flag true, and any other role
                // with false.
                if (dialog.targetUserInChannel!!.role == ChannelModel.Role.SuperAdmin) {
                    //取消超管
                    Models.channelModel.appointAsSuperAdmin(
                        dialog.targetUserInChannel!!, true, SetSuperAdminCallback(
                            dialog
                        )
                    )
                } else {
                    //设置超管
                    Models.channelModel.appointAsSuperAdmin(
                        dialog.targetUserInChannel!!, false, CancelSuperAdminCallback(
                            dialog
                        )
                    )
                }
            }
            12 -> {
                // A target already Admin is sent with false and anyone else with true. This is the
                // same !isAdmin pattern used by UserCardViewModel.appointAdmin.
                if (dialog.targetUserInChannel!!.role == ChannelModel.Role.Admin) {
                    //取消房管
                    Models.channelModel.appointAsAdmin(
                        dialog.targetUserInChannel!!, false, SetRoomAdminCallback(
                            dialog
                        )
                    )
                } else {
                    //设置房管
                    Models.channelModel.appointAsAdmin(
                        dialog.targetUserInChannel!!, true, CancelRoomAdminCallback(
                            dialog
                        )
                    )
                }

            }
            13 -> {
                // Any role other than InBlackList is sent with true; an InBlackList target is sent
                // with false.
                if (dialog.targetUserInChannel!!.role != ChannelModel.Role.InBlackList) {
                    //设置为黑名单
                    Models.channelModel.forbidJoinRoom(
                        dialog.targetUserInChannel!!, true, RemoveBanCallback(
                            dialog
                        )
                    )
                } else {
                    //移除黑名单
                    Models.channelModel.forbidJoinRoom(
                        dialog.targetUserInChannel!!, false, DrawBanCallback(
                            dialog
                        )
                    )
                }
            }
            14 -> { // 下麦
                val activity = dialog.activity as? RoomActivity
                // The restriction applies only when the seats are locked (seatLockFlag) and the
                // current user's id is in the list. A null list never blocks.
                if (activity != null && activity.seatLockFlag) {
                    val restrictedIds = activity.lockedSeatUserIds
                    if (restrictedIds != null && restrictedIds.contains(UserInfoCardDialog.Self.userId)) {
                        CommonUtils.showCommonToast(dialog.getString(R.string.can_not_low_mic_toast))
                        return
                    }
                }
                // The shared leaveSeatCallback handles the result, and the card closes at once
                // without waiting for it.
                Models.channelModel.leaveSeat(ChannelCallbacks.leaveSeatCallback)
                dialog.dismiss()
            }
            else -> {
                // Reached for every code not matched above, for example 15.
                Models.channelModel.removeSeatedUser(UserIdUtils.userIdOf(dialog.targetUser), UserInfoActionCallback(dialog, 1))
            }
        }
    }

}
