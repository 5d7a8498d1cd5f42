/*
 * Handles the mic buttons on a user info card, with mode choosing the seat, mute or ban action. In
 * mode 0 a null state element sends the target a seat invitation, and a non-null one removes the
 * seated user through DialogCallbackHandler. Modes 1 and above act only when the element is
 * non-null, passing the target's current canSendAudio to forbidSendAudio. They differ only in
 * which handler gets the result. Invitations are throttled through two fields on the room activity
 * that hold the last invited account and the time of that invitation.
 */
package app.room.dialog

import common.UserIdUtils
import android.view.View
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.UserInfoCardDialog
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import kotlin.jvm.internal.Ref

class UserInfoCardClickListener(
    state: Ref.ObjectRef<*>,
    dialog: UserInfoCardDialog,
    mode: Int
) : View.OnClickListener {
    
    private val mode = mode
    private val state = state
    private val dialog = dialog

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Mic action
                val state = this.state
                // An invitation needs at least one seat that is both empty and enabled, and a null
                // seat array counts as having none.
                if (state.element == null) {
                    val seats = Models.channelModel.channelSeats
                    var emptySeat: ChannelModel.Seat? = null
                    
                    for (seat in seats ?: emptyArray<ChannelModel.Seat>()) {
                        if (seat.seatedUser == null && seat.seatEnable) {
                            emptySeat = seat
                            break
                        }
                    }
                    
                    if (emptySeat == null) {
                        CommonUtils.showCommonToast(
                            this.dialog.getString(R.string.empty_mic_sit_toast)
                        )
                        return
                    }
                    
                    // Check if we should prevent action
                    val roomActivity = this.dialog.activity as? RoomActivity
                    if (roomActivity != null) {
                        val user = this.dialog.targetUserInChannel
                        // Throttles repeat invitations to the same account: lastActionTime holds
                        // the last invited account id, and a tap within 10000 ms of lastClickTime
                        // is refused. For example, inviting a user at t=0 blocks that user until
                        // t=10000, while a different user can be invited at once.
                        if (user != null && roomActivity.lastActionTime == user.accountId) {
                            val currentTime = System.currentTimeMillis()
                            val roomActivity2 = this.dialog.activity as RoomActivity
                            if (currentTime - roomActivity2.lastClickTime < 10000L) {
                                CommonUtils.showCommonToast(
                                    this.dialog.getString(R.string.operation_wait_toast)
                                )
                                return
                            }
                        }
                    }
                    
                    // Perform action
                    val roomActivity3 = this.dialog.activity as? RoomActivity
                    if (roomActivity3 != null) {
                        // Both the time and the target account are recorded before inviting, so
                        // the next tap on this user is throttled.
                        roomActivity3.lastClickTime = System.currentTimeMillis()
                    }
                    
                    val roomActivity4 = this.dialog.activity as? RoomActivity
                    if (roomActivity4 != null) {
                        val user = this.dialog.targetUserInChannel
                        // The target user must be present here, or this throws.
                        roomActivity4.lastActionTime = user!!.accountId
                    }
                    
                    val user = this.dialog.targetUserInChannel
                    Models.channelModel.inviteToSeat(user!!)
                    // The success toast is shown straight after the request is sent, without
                    // waiting for any result.
                    CommonUtils.showCommonToast(
                        this.dialog.getString(R.string.operation_success)
                    )
                    return
                }
                
                // Remove from mic
                Models.channelModel.removeSeatedUser(
                    UserIdUtils.userIdOf(this.dialog.targetUser),
                    DialogCallbackHandler(0, this.dialog, this.state)
                )
                return
            }
            
            1 -> {
                // Mute action
                val state = this.state
                if (state.element != null) {
                    // Requires a target user in the channel, or this throws.
                    val user = this.dialog.targetUserInChannel!!
                    val canSendAudio = this.dialog.targetUserInChannel!!.canSendAudio
                    Models.channelModel.forbidSendAudio(
                        user,
                        canSendAudio,
                        UserMicBanCallback(this.dialog)
                    )
                }
                return
            }
            
            else -> {
                // Ban action
                val state = this.state
                if (state.element != null) {
                    val user = this.dialog.targetUserInChannel!!
                    val canSendAudio = this.dialog.targetUserInChannel!!.canSendAudio
                    // Same call as mode 1, but MicBanResultHandler handles the result.
                    Models.channelModel.forbidSendAudio(
                        user,
                        canSendAudio,
                        MicBanResultHandler(this.dialog)
                    )
                }
            }
        }
    }
}
