/*
 * Builds the action menu for a room user or seat and shows it in a SelectListDialog. Each entry is
 * a Pair of a numeric action id and a localized label, added in a fixed order. Which entries
 * appear depends on whether the target is seated, the caller's and the target's channel roles,
 * follow and mute state, and seat state read from Models.channelModel. If targetUser is null, the
 * whole per-user block is skipped and only the seat-level entries remain.
 */
package app.room2

import android.app.Dialog
import android.content.Context
import app.boba.callbacks.SelectListDialog
import com.aldavia.boba.R
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import com.garlerix.model.UserModel

object RoomUserMenu {

    fun show(
        context: Context,
        targetUser: UserModel.TargetUser?,
        selfUser: ChannelModel.UserInChannel?,
        seatIndex: Int,
        clickDialogListener: (Dialog, Int, Pair<Int, String>) -> Unit
    ) {
        val items = mutableListOf<Pair<Int, String>>()
        // When the target is seated, seat is that user's seat, and null when they are off-mic.
        // With a null targetUser both sides are null for any unoccupied seat, so seat becomes the
        // first empty seat.
        val seat = Models.channelModel.channelSeats?.find { it.seatedUser?.userId == targetUser?.user?.userId }

        // A target with no channel role counts as Visitor in every role comparison below.
        var targetRole =
            if (targetUser?.userInChannel?.role != null) targetUser.userInChannel.role else ChannelModel.Role.Visitor
        // seatEnable is read only for a non-negative seatIndex and stays null otherwise; a null
        // value fails the == true check for the up-mic entry.
        val seatEnable = if (seatIndex > -1) {
            Models.channelModel.channelSeats?.get(seatIndex)?.seatEnable
        } else null

        targetUser?.let {
            // 打开个人信息：不是自己的麦上用户，并且有麦
            if (seat != null) {
                if (targetUser.user.userId != selfUser?.userId) {
                    items.add(Pair(1, context.getString(R.string.open_personal_info)))
                }
            }
            // 发送私信
            items.add(Pair(2, context.getString((R.string.room_send))))

            if (targetUser.user.userId != selfUser?.userId) {
                // 关注 / 取关 / 房管
                if (targetUser.isFollowed) {
                    items.add(Pair(4, context.getString(R.string.un_follow)))
                } else {
                    items.add(Pair(3, context.getString(R.string.follow)))
                }
                // 房管划掉禁言
                if (selfUser?.role != null) {
                    // The mute entries need the caller to be at least Admin and at least the
                    // target's role. Equal roles pass, so one Admin can mute another.
                    if (selfUser.role.isAtLeast(ChannelModel.Role.Admin)) {
                        if (selfUser.role.isAtLeast(targetRole)) {
                            // A null canSendMessage counts as not allowed, so the unmute entry (8)
                            // is offered.
                            if (targetUser.userInChannel?.canSendMessage == true) {
                                items.add(Pair(7, context.getString(R.string.dialog_room_user_talking_ban)))
                            } else {
                                items.add(
                                    Pair(
                                        8,
                                        context.getString(R.string.dialog_room_user_cancel_talking_ban)
                                    )
                                )
                            }
                        }
                    }
                }
                // 房管划掉禁麦：有麦
                if (seat != null && selfUser?.role != null) {
                    if (selfUser.role.isAtLeast(ChannelModel.Role.Admin)) {
                        if (selfUser.role.isAtLeast(targetRole)) {
                            // As with mute, a null canSendAudio offers the cancel-mic-ban entry
                            // (6).
                            if (targetUser.userInChannel?.canSendAudio == true) {
                                items.add(Pair(5, context.getString(R.string.dialog_room_user_mic_ban)))
                            } else {
                                items.add(
                                    Pair(
                                        6,
                                        context.getString(R.string.dialog_room_user_cancel_mic_ban)
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // 自己权限高于对方时追加菜单项
            if (targetUser.user.userId != selfUser?.userId && targetUser.user.accountId > 0 && !targetUser.user.isPolice) {
                // This block uses greaterThan where other blocks use isAtLeast. Owner, SuperAdmin
                // and FamilyDeputyOwner compare SuperAdmin, not their own role, against the
                // target. Admin and FamilyOwner compare their own role.
                val shieldItems = ShieldMenuBuilder(targetUser, items, context)
                when (selfUser?.role) {
                    ChannelModel.Role.Owner,
                    ChannelModel.Role.SuperAdmin,
                    ChannelModel.Role.FamilyDeputyOwner -> {
                        if (ChannelModel.Role.SuperAdmin.greaterThan(targetRole)) shieldItems()
                    }
                    ChannelModel.Role.Admin -> {
                        if (selfUser.role.greaterThan(targetRole)) shieldItems()
                    }
                    ChannelModel.Role.FamilyOwner -> {
                        if (selfUser.role.greaterThan(targetRole)) shieldItems()
                    }
                    else -> {}
                }
            }
            // 房主 房管 抱上麦
            val isHigher = selfUser?.role?.let {
                // isHigher uses isAtLeast, so an equal role counts. It gates both the hold-on-mic
                // entry (22) and the hold-off-mic entry (10).
                it.isAtLeast(ChannelModel.Role.Admin) && it.isAtLeast(targetRole)
            } == true
            if (targetUser.user.userId != selfUser?.userId && seat == null && isHigher) {
                items.add(Pair(22, context.getString(R.string.hold_on_mic)))
            }
            // 自己下麦或有权限的人抱下麦
            if (seat?.seatedUser?.userId == selfUser?.userId || seat != null && isHigher) {
                val label = if (seat?.seatedUser?.userId == selfUser?.userId) {
                    context.getString(R.string.dialog_room_user_low_mic)
                } else {
                    context.getString(R.string.hold_off_mic)
                }
                items.add(Pair(10, label))
            }
            // 房管
            if (targetUser.user.userId != selfUser?.userId && selfUser?.role != null) {
                when (selfUser.role) {
                    // 高权限角色设置房管或超管
                    ChannelModel.Role.Owner,
                    ChannelModel.Role.SuperAdmin,
                    ChannelModel.Role.FamilyDeputyOwner -> {
                        // The top roles act on targets up to SuperAdmin. For example, a SuperAdmin
                        // target gets 16 (set admin) and 15 (cancel super admin), while an Admin
                        // target gets 17 and 14.
                        if (ChannelModel.Role.SuperAdmin.isAtLeast(targetRole)) {
                            if (targetRole == ChannelModel.Role.Admin) {
                                items.add(Pair(17, context.getString(R.string.cancel_room_admin)))
                            } else {
                                items.add(Pair(16, context.getString(R.string.dialog_room_user_set_room_admin)))
                            }
                            if (targetRole == ChannelModel.Role.SuperAdmin) {
                                items.add(Pair(15, context.getString(R.string.cancel_super_admin)))
                            } else {
                                items.add(
                                    Pair(
                                        14,
                                        context.getString(R.string.dialog_room_user_set_super_admin)
                                    )
                                )
                            }
                        }
                    }
                    // 房管设置房管
                    ChannelModel.Role.Admin -> {
                        // An Admin acts only on targets that are strictly lower and is offered
                        // only the room-admin entries.
                        if (selfUser.role.greaterThan(targetRole)) {
                            if (targetRole == ChannelModel.Role.Admin) {
                                items.add(Pair(17, context.getString(R.string.cancel_room_admin)))
                            } else {
                                items.add(Pair(16, context.getString(R.string.dialog_room_user_set_room_admin)))
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

        // 上麦
        if ((Models.channelModel.selfInfo?.role?.isAtLeast(ChannelModel.Role.Admin) == true && Models.channelModel.selfInfo?.role != ChannelModel.Role.Owner) ||
            (Models.channelModel.selfInfo?.role == ChannelModel.Role.Owner && Models.mainModel.onlineConfig?.ownerLeaveSeat == true) ||
            Models.userModel.loggedUser?.isPolice == true
        ) {
            // This check reads the global selfInfo and loggedUser, not the selfUser parameter. An
            // Owner qualifies only when onlineConfig.ownerLeaveSeat is true.
            if (seatIndex > -1 && seatEnable == true) {
                // The elvis adds up mic (9) only when targetUser is null; the result of add is
                // discarded.
                targetUser ?: items.add(Pair(9, context.getString(R.string.up_mic)))
            }
        }
        // 上锁解锁麦位
        if (seat != null && selfUser?.role?.greaterThan(ChannelModel.Role.Admin) == true) {
            if (seatEnable == false) {
                items.add(Pair(13, context.getString(R.string.boba_jiesuo)))
            } else {
                items.add(Pair(12, context.getString(R.string.boba_shangsuo)))
            }
        }
        //一键上锁解锁
        seat?.seatedUser ?: let {
            if (seatIndex > -1 && selfUser?.role?.isAtLeast(ChannelModel.Role.Admin) == true) {
                var enableUserNull = 0
                var lockUserNull = 0
                // Counts the unoccupied seats, split into enabled and locked.
                Models.channelModel.channelSeats?.let {
                    for (item in it) {
                        if (item.seatedUser == null) {
                            if (item.seatEnable) enableUserNull++ else lockUserNull++
                        }
                    }
                }
                if (enableUserNull != 0 || lockUserNull != 0) {
                    // More locked seats than enabled gives 21, otherwise 20. For example, 3 locked
                    // and 2 enabled gives 21, a 2-2 tie gives 20, and no empty seats adds neither.
                    if (lockUserNull > enableUserNull) {
                        items.add(Pair(21, context.getString(R.string.boba_yijianjiesuo)))
                    } else {
                        items.add(Pair(20, context.getString(R.string.boba_yijianquansuo)))
                    }
                }
            }
        }
        // Items keep the order in which they were added, and clickDialogListener is handed to the
        // dialog unchanged.
        SelectListDialog(context, items, clickDialogListener).show()
    }
}
