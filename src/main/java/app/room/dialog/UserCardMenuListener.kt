/*
 * Handles a choice from a user card's menu: the menu dialog is closed, then the number in the
 * chosen pair's first slot selects one action on the card's target user. Paired codes (3/4, 5/6,
 * 7/8, 12/13, 14/15, 16/17) call the same toggle on UserInfoCardDialogNew. Code 10 lets a seated
 * user leave their own seat, or lets a user whose role is at least the target's remove the target
 * from a seat or place them on seat 0. That path reads and writes the throttle fields
 * lastClickTime and lastActionAccountId on the hosting RoomActivity, while the kick and ban codes
 * open a confirmation dialog whose callback carries out the action.
 */
package app.room.dialog

import android.app.Dialog
import app.boba.callbacks.SelectListDialog
import common.UserIdUtils
import app.room2.SelectDialog2
import app.chat2.ViewStyleUtils
import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.R
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.UserInfoCardDialogNew
import com.aldavia.boba.user.UserDetailActivityNew
import com.garlerix.model.Models

class UserCardMenuListener(
    val cardDialog: UserInfoCardDialogNew
) : Function3<Dialog, Int, Pair<*, *>, Unit> {
    /**
     * pair.first must be a Number, and its Int value picks the branch. Codes with no branch, such
     * as 9 or anything above 22, only close the menu.
     */
    override fun invoke(dialog: Dialog, listPosition: Int, pair: Pair<*, *>) {
        // The menu is dismissed before dispatch, so it is already gone when a branch returns early
        // after showing a toast.
        dialog.dismiss()
        when ((pair.first as Number).toInt()) {
            1 -> {
                val context = cardDialog.requireContext()
                // Opens the target's detail page with appoint_page set to 0, then closes the card
                // as well.
                context.startActivity(ViewStyleUtils.createExtraIntent(
                    context,
                    UserDetailActivityNew::class.java,
                    "user_id",
                    cardDialog.targetUser!!.user.userId
                ).apply {
                    putExtra("appoint_page", 0)
                })
                cardDialog.dismiss()
            }

            2 -> {
                val channelFeatures = Models.channelModel.features
                // Missing channel features do not block a gift. Only an explicit sendGiftEnable of
                // false shows a toast and returns, which leaves the card open.
                if (channelFeatures != null && !channelFeatures.sendGiftEnable) {
                    AppHelpers.showToast(cardDialog.requireContext(), R.string.can_not_send_gift_toast, "getString(...)")
                    return
                }
                val activity = cardDialog.activity
                // The gift dialog opens only when the card is hosted by RoomActivity, but the card
                // is closed in either case.
                if (activity is RoomActivity) {
                    activity.showGiftDialog(cardDialog.targetUser!!.user)
                }
                cardDialog.dismiss()
            }

            3, 4 -> {
                UserInfoCardDialogNew.toggleFollow(cardDialog)
            }

            5 -> {
                UserInfoCardDialogNew.toggleForbidAudio(cardDialog)
            }

            6 -> {
                UserInfoCardDialogNew.toggleForbidAudio(cardDialog)
            }

            7 -> {
                UserInfoCardDialogNew.toggleForbidMessage(cardDialog)
            }

            8 -> {
                UserInfoCardDialogNew.toggleForbidMessage(cardDialog)
            }

            10 -> {
                // Without a channel user the seat lookup uses an empty id. A null result then
                // skips the leave-own-seat path.
                val info = Models.channelModel.findInSeats(cardDialog.getChannelUser()?.userId ?: "")
                val index = info?.seatIndex
                val selfInfo = Models.channelModel.selfInfo
                // This is true when the card shows the caller's own user, so the leave path needs
                // both that and a seat index.
                val isMobMe = UserIdUtils.userIdOf(cardDialog.targetUser) == selfInfo?.userId
                if (isMobMe && index != null) {
                    // the owner seat (index 0) may only be left when the online config allows it
                    if (index != 0 || Models.mainModel.onlineConfig?.ownerLeaveSeat == true) {
                        val activity = cardDialog.context as? RoomActivity
                        // If seat locking is on and the target is among the locked users, leaving
                        // is refused. Both outcomes return, so the manager path below runs only
                        // when the owner seat may not be left.
                        if (activity?.seatLockFlag == true && activity.lockedSeatUserIds?.contains(UserIdUtils.userIdOf(cardDialog.targetUser)) == true) {
                            AppHelpers.showToast(cardDialog.requireContext(), R.string.can_not_low_mic_toast, "getString(...)")
                            return
                        } else {
                            Models.channelModel.leaveSeat(ChannelCallbacks.leaveSeatCallback)
                            return
                        }
                    }
                }
                // False when there is no self info or role. Otherwise the target's channel role
                // must be present.
                val manager = selfInfo?.role?.isAtLeast(cardDialog.targetUser!!.userInChannel?.role!!) ?: false
                if (manager) {
                    // If the target already sits in any seat, they are removed from it
                    // (SeatCallback mode 1).
                    val seat = Models.channelModel.channelSeats?.firstOrNull {
                        it.seatedUser?.userId == cardDialog.targetUser!!.user.userId
                    }
                    if (seat != null) {
                        Models.channelModel.removeSeatedUser(UserIdUtils.userIdOf(cardDialog.targetUser), SeatCallback(cardDialog, 1))
                    } else {
                        // A target who is not seated can only be placed on seat 0, and only if
                        // that seat is empty and enabled. Otherwise a toast explains the refusal.
                        val seat2 = Models.channelModel.channelSeats?.get(0)
                        if (seat2 != null) {
                            if (seat2.seatedUser == null) {
                                if (seat2.seatEnable) {
                                    // the same user can only be seated again after 10 seconds
                                    if (cardDialog.context is RoomActivity) {
                                        val lastActionUser = cardDialog.getChannelUser()
                                        val same =
                                            (cardDialog.context as RoomActivity).lastActionAccountId == lastActionUser?.accountId
                                        // For the same account, a last click at 1000 ms and a new
                                        // one at 9000 ms give 8000 < 10000, so a toast shows and
                                        // nothing is recorded. At 11500 ms the click passes.
                                        if (same && System.currentTimeMillis() - (cardDialog.context as RoomActivity).lastClickTime < 10000) {
                                            AppHelpers.showToast(cardDialog.requireContext(), R.string.operation_wait_toast, "getString(...)")
                                            return
                                        }
                                    }
                                    (cardDialog.context as? RoomActivity)?.lastClickTime = System.currentTimeMillis()
                                    if (cardDialog.context is RoomActivity) {
                                        (cardDialog.context as RoomActivity).lastActionAccountId = cardDialog.getChannelUser()!!.accountId
                                    }
                                    Models.channelModel.seatOwner(UserIdUtils.userIdOf(cardDialog.targetUser), 0, SeatCallback(cardDialog, 2))
                                } else {
                                    AppHelpers.showToast(cardDialog.requireContext(), R.string.mic_sit_locked, "getString(...)")
                                }
                            } else {
                                AppHelpers.showToast(cardDialog.requireContext(), R.string.mic_sit_is_not_empty, "getString(...)")
                            }
                        }
                    }
                }
            }

            11 -> {
                // The confirmation text includes the target's nickname. Confirming runs
                // ActionClickListener in mode 1.
                if (cardDialog.targetUser == null) return
                val selectDialog = SelectDialog2(cardDialog.requireContext())
                selectDialog.contentText = cardDialog.getString(R.string.kick_user_out_confirm, cardDialog.targetUser!!.user.nickName)
                selectDialog.cancelText = cardDialog.getString(R.string.cancel)
                selectDialog.sureText = cardDialog.getString(R.string.boba_sure)
                selectDialog.show()
                selectDialog.sureListener = ActionClickListener(cardDialog, 1)
            }

            12 -> {
                UserInfoCardDialogNew.toggleSeatLock(cardDialog)
            }

            13 -> {
                UserInfoCardDialogNew.toggleSeatLock(cardDialog)
            }

            14 -> {
                UserInfoCardDialogNew.toggleSuperAdmin(cardDialog)
            }

            15 -> {
                UserInfoCardDialogNew.toggleSuperAdmin(cardDialog)
            }

            16 -> {
                UserInfoCardDialogNew.toggleAdmin(cardDialog)
            }

            17 -> {
                UserInfoCardDialogNew.toggleAdmin(cardDialog)
            }

            22 -> {
                UserInfoCardDialogNew.toggleSeatInvite(cardDialog)
            }
            
            18 -> {
                cardDialog.context?.let {
                    // Each pair is a ban-duration key and its label. The selection goes to
                    // UserBanConfirmCallback together with this context.
                    val consts = listOf<Pair<String, String>>(
                        "TEN_MIN" to it.getString(R.string.room_ban_ten_min),
                        "ONE_HOUR" to it.getString(R.string.room_ban_one_hour),
                        "ONE_DAY" to it.getString(R.string.room_ban_one_day),
                        "SEVEN_DAY" to it.getString(R.string.room_ban_seven_day),
                        "THIRTY_DAY" to it.getString(R.string.room_ban_thirty_day),
                        "FOREVER" to it.getString(R.string.room_ban_forever)
                    )
                    val listDialog = SelectListDialog(cardDialog.requireContext(), consts, UserBanConfirmCallback(cardDialog, it))
                    listDialog.show()
                }
            }

            19 -> {
                // Requires a channel user for the target, and the result is reported to
                // UnfollowResultCallback.
                Models.channelModel.unShield(cardDialog.getChannelUser()!!, UnfollowResultCallback(cardDialog))
            }

            20 -> {
                // Code 20 locks every seat and code 21 unlocks them, each only when the card is
                // hosted by RoomActivity.
                if (cardDialog.context is RoomActivity) {
                    RoomActivity.lockAllSeats(true)
                }
            }

            21 -> {
                if (cardDialog.context is RoomActivity) {
                    RoomActivity.lockAllSeats(false)
                }
            }
        }
    }
}
