/*
 * Routes a seat menu choice, read as an integer id from the pair's first value, to one seat
 * action. The actions are profile, gift, follow, mic and chat toggles, joining the seat, kick
 * confirmation, seat locking, admin roles, a room-ban duration list, unshielding, locking all
 * seats and inviting. Most branches read seatView.targetUser. Joining shares the static
 * SeatView.lastActionTime throttle with other callers. The list dialog is dismissed before any
 * branch runs.
 */
package app.seat

import android.app.Dialog
import android.content.Intent
import app.boba.callbacks.SelectListDialog
import app.core.AppNavigator
import app.chat2.ViewStyleUtils
import app.pk.ViewClickListener
import app.room2.SelectDialog2
import app.util.toast.CommonUtils
import common.UserIdUtils
import com.aldavia.boba.R
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.seat.SeatView
import com.aldavia.boba.user.UserDetailActivityNew
import com.garlerix.model.Models

// Handles a chosen seat menu entry; the pair's first value is the menu id. It also takes the
// result of lifting the shield from the seat's user (SeatView.onUnShieldUser).
class SeatMenuItemListener(val seatView: SeatView) :
    Function3<Dialog, Int, Pair<Any, String>, Unit>, (Boolean, String) -> Unit {
    /** Unshield result: the user's shield status is cleared, or the error message shows. */
    override operator fun invoke(success: Boolean, message: String) {
        // On success, the copy keeps all other user data, and a null target stays null.
        if (!success) AppNavigator.showToast(message)
        else seatView.targetUser = seatView.targetUser?.copy(userShieldStatus = null)
    }

    /**
     * position is ignored; the choice comes only from item.first.
     */
    override operator fun invoke(dialog: Dialog, position: Int, item: Pair<Any, String>) {
        dialog.dismiss()
        // item.first must be a Number or the cast throws; ids outside 1–22 do nothing.
        when ((item.first as Number).toInt()) {
            1 -> {
                // The profile page needs a target user; the !! throws when there is none.
                val targetId: String = seatView.targetUser!!.user.userId
                val intent: Intent = ViewStyleUtils.createExtraIntent(
                    seatView.context,
                    UserDetailActivityNew::class.java, "user_id", targetId
                )
                // Opens the profile at its first page.
                intent.putExtra("appoint_page", 0)
                seatView.context.startActivity(intent)
            }
            2 -> {
                val features = Models.channelModel.features
                // Null features count as gifting allowed; only an explicit false blocks it with a
                // toast.
                if (features != null && !features.sendGiftEnable) {
                    com.google.android.gms.ads.identifier.AppHelpers.showToast(
                        seatView.context,
                        R.string.can_not_send_gift_toast,
                        "getString(...)"
                    );
                    return
                }
                // When the context is not a RoomActivity, choosing gift does nothing.
                val activity = seatView.context as? RoomActivity
                if (activity != null) {
                    activity.showGiftDialog(seatView.targetUser!!.user)
                    return
                }
            }
            3, 4 -> {
                // Ids 3 and 4 behave the same: the current isFollowed flag, not the id, decides
                // between follow and unfollow.
                if (!seatView.targetUser!!.isFollowed) {
                    Models.userModel.followUser(
                        UserIdUtils.userIdOf(seatView.targetUser),
                        FollowBackResultHandler(seatView),
                        MessageToaster.forwardToast
                    )
                    // Return so that a new follow is not followed by an unfollow.
                    return;
                }
                Models.userModel.unFollowUser(
                    UserIdUtils.userIdOf(seatView.targetUser),
                    ClearTargetUserHandler(seatView)
                )
            }
            // Each pair of ids (5/6, 7/8, 12/13, 14/15, 16/17) calls the same toggle, so the id
            // does not pick the direction.
            5 -> SeatView.toggleAudioForbidden(seatView)
            6 -> SeatView.toggleAudioForbidden(seatView)
            7 -> SeatView.toggleMessageForbidden(seatView)
            8 -> SeatView.toggleMessageForbidden(seatView)
            9 -> {
                val seat1 = SeatView.getSeatOf(seatView)
                // A missing or disabled seat only shows the locked toast.
                if (seat1 == null || !seat1.seatEnable) {
                   val resources = seatView.resources
                    ViewStyleUtils.toastResource(
                        resources, R.string.boba_wheat_locked, "getString(...)"
                    )
                } else {
                    // The one-second throttle applies only when the user already sits in a seat.
                    // Example: lastActionTime 10000 and now 10500 gives 10000 > 9500, so the tap
                    // is blocked; at now 11200, 10000 > 10200 is false and the tap passes.
                    if (Models.channelModel.selfInSeat) {
                        // ignore taps repeated within one second
                        if (SeatView.lastActionTime > System.currentTimeMillis() - 1000) {
                            val resources2 = seatView.resources
                            val string = resources2.getString(R.string.boba_pin_fan)
                           CommonUtils.showToastThrottled(string)
                            return
                        }
                       // The time is stored only when a tap passes, so blocked taps do not extend
                       // the wait.
                       SeatView.lastActionTime = System.currentTimeMillis()
                    }
                    val roomActivity = SeatView.getRoomActivity(seatView)
                    if (roomActivity == null) {
                        return
                    }
                    // The seat is looked up again; the !! relies on it still being there after the
                    // check above.
                    roomActivity.joinSeat(
                        SeatView.getSeatOf(
                            seatView
                        )!!.seatIndex
                    )
                    return
                }
                return
            }
            10 -> SeatView.onSeatButtonClick(seatView)
            11 -> {
                // Kicking needs a target user; without one, nothing opens.
                if (seatView.targetUser == null) {
                    return
                }

                val selectDialog = SelectDialog2(seatView.context)

                selectDialog.contentText = seatView.context.getString(
                    R.string.kick_user_out_confirm,
                    seatView.targetUser!!.user.nickName
                )
                selectDialog.sureText = seatView.context.getString(R.string.cancel)
                selectDialog.cancelText = seatView.context.getString(R.string.boba_sure)
                selectDialog.show()
                // The kick action is bound to the cancel slot, which shows the sure label. The
                // sure slot shows the cancel label.
                selectDialog.cancelListener = ViewClickListener(seatView, 5)
            }
            12 -> SeatView.onLockSeatToggle(seatView)
            13 -> SeatView.onLockSeatToggle(seatView)
            14 -> SeatView.onSuperAdminToggle(seatView)
            15 -> SeatView.onSuperAdminToggle(seatView)
            16 -> SeatView.onAdminToggle(seatView)
            17 -> SeatView.onAdminToggle(seatView)
            18 -> {
                val t = SeatView.STATE_IDLE
                val string2 = seatView.context.getString(R.string.room_ban_ten_min)
                // Each option pairs a fixed key with its localized label. RoomBanConfirmListener
                // gets the chosen pair and puts its label into the confirmation title.
                val pair = Pair("TEN_MIN", string2)
                val string3 = seatView.context.getString(R.string.room_ban_one_hour)
                val pair2 = Pair("ONE_HOUR", string3)
                val string4 = seatView.context.getString(R.string.room_ban_one_day)
                val pair3 = Pair("ONE_DAY", string4)
                val string5 = seatView.context.getString(R.string.room_ban_seven_day)
                val pair4 = Pair("SEVEN_DAY", string5)
                val string6 = seatView.context.getString(R.string.room_ban_thirty_day)
                val pair5 = Pair("THIRTY_DAY", string6)
                val string7 = seatView.context.getString(R.string.room_ban_forever)
                val pair6 = Pair("FOREVER", string7)
                val list2 = listOf(pair, pair2, pair3, pair4, pair5, pair6)
                val context = seatView.context
                val listener = RoomBanConfirmListener(seatView)
                SelectListDialog(context, list2, listener).show()
            }
            19 -> SeatView.onUnShieldUser(seatView)

            20 -> {
                // Ids 20 and 21 lock or unlock every seat through a static call, only when the
                // view has a room activity.
                if (SeatView.getRoomActivity(seatView) != null) {
                    RoomActivity.lockAllSeats(true)
                }
            }

            21 -> {
                if (SeatView.getRoomActivity(seatView) != null) {
                    RoomActivity.lockAllSeats(false)
                }
            }
            22 -> {
                SeatView.onInviteToSeat(seatView)

            }
        }
    }
}
