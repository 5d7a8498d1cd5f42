/*
 * Shows a bottom-anchored card with another room user's profile and the moderation controls the
 * viewer may use. onCreate creates the Dialog and reads the target id from the "TargetUserId"
 * argument. onCreateDialog puts the layout into that Dialog and caches its views.
 * onActivityCreated then asks Models.channelModel for the target's info, with success and failure
 * listeners built from this fragment. updateControlPanel compares Self with targetUser to decide
 * which controls are shown.
 */
package com.aldavia.boba.room.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.DialogCompat
import androidx.fragment.app.DialogFragment
import com.aldavia.boba.R
import app.core.createActionListener
import app.room.dialog.DismissClickListener
import app.room.dialog.MetalInfoClickHandler
import app.room.dialog.UserInfoCardClickListener
import roomui.SeatConstants
import app.room.dialog.UserCardUpdater2
import app.user.callbacks.UserDetailHeaderHolder
import app.util.toast.CommonUtils
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.RoomUserOnlineRankingDialogFragment
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import common.UserIdUtils
import kotlin.jvm.internal.Ref

class UserInfoCardDialog : DialogFragment() {

    companion object {
        /**
         * A getter, so it is evaluated on each use. The !! throws whenever channelModel has no
         * selfInfo.
         */
        val Self get() = Models.channelModel.selfInfo!!
    }

    /**
     * Returns showLoginIfGuest's result when the host is a RoomActivity, and false for any other
     * host.
     */
    val isInRoomActivity: Boolean
        get() = (activity as? RoomActivity)?.showLoginIfGuest() ?: false

    /**
     * Null when targetUser is not set or has no channel info.
     */
    val targetUserInChannel: ChannelModel.UserInChannel?
        get() = targetUser?.userInChannel

    /**
     * Read from the arguments in onCreate only when this is still null.
     */
    private var targetUserId: String? = null

    /**
     * updateControlPanel dereferences this with !!, so it must be set before that call.
     */
    var targetUser: UserModel.TargetUser? = null


    /**
     * Created in onCreate and returned from onCreateDialog, so onCreate must run first.
     */
    private lateinit var userInfoCardDialog: Dialog
    var rootLayout: ConstraintLayout? = null
    var userInfoContainer: UserDetailHeaderHolder? = null
    var menuIcon: ImageView? = null
    var followView: TextView? = null
    var chatView: TextView? = null
    var moreInfoView: TextView? = null
    var giftLayout: LinearLayout? = null
    var byeView: TextView? = null
    var removeAndInviteMicView: TextView? = null
    var unableMicView: TextView? = null
    var unableMessageView: TextView? = null
    var controlPanelOne: LinearLayout? = null
    var controlPanelAuxiliary: View? = null
    var controlPanelTwo: LinearLayout? = null
    var menuList: LinearLayout? = null
    var putSuperAdminView: TextView? = null
    var putPowerView: TextView? = null
    var blackListView: TextView? = null
    var controlSeatLayout: LinearLayout? = null
    var controlSeatText: TextView? = null
    var headTransparentLayer: View? = null
    var headIconView: ImageView? = null
    private var backgroundView: View? = null
    var playWithServiceView: TextView? = null

    /**
     * A load request is sent only when a target id exists. By this point, onCreateDialog has
     * already looked up the views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        targetUserId?.let {
            Models.channelModel.loadTargetInfo(
                it,
                onSuccess = createActionListener(this, UserCardUpdater2),
                onFailure = createActionListener(this, SeatConstants.onLoadError)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity needs the fragment to be attached, which is true by onCreate.
        userInfoCardDialog = Dialog(requireActivity(), R.style.dialog)
        // The window is given no padding, full width, bottom gravity and a transparent background.
        // The !! throws if the Dialog has no window.
        userInfoCardDialog.window!!.apply {
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            setBackgroundDrawable(null)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        if (targetUserId == null) {
            targetUserId = arguments?.getString("TargetUserId")
            // With no id in the fragment or the arguments, a toast is shown and the dialog is
            // dismissed.
            if (targetUserId == null) {
                CommonUtils.showCommonToast("被查看用户Id为null")
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        userInfoCardDialog.setContentView(R.layout.dialog_room_user_info)
        rootLayout = userInfoCardDialog.findViewById(R.id.root_view)
        // The root view starts out hidden.
        rootLayout?.visibility = View.GONE
        // requireViewById throws if the id is missing. The findViewById calls below return null
        // instead, which is why those fields are nullable.
        userInfoContainer = UserDetailHeaderHolder(
            context = userInfoCardDialog.context,
            view = DialogCompat.requireViewById(userInfoCardDialog, R.id.user_info_container),
        )
        menuIcon = userInfoCardDialog.findViewById(R.id.dialog_user_info_menu)
        followView = userInfoCardDialog.findViewById(R.id.dialog_user_info_follow)
        chatView = userInfoCardDialog.findViewById(R.id.dialog_user_info_chat)
        moreInfoView = userInfoCardDialog.findViewById(R.id.dialog_user_more_info)
        giftLayout = userInfoCardDialog.findViewById(R.id.dialog_user_info_gift)
        byeView = userInfoCardDialog.findViewById(R.id.dialog_user_info_bye)
        removeAndInviteMicView = userInfoCardDialog.findViewById(R.id.remove_and_invite_micro)
        unableMicView = userInfoCardDialog.findViewById(R.id.dialog_user_info_unable_micro)
        unableMessageView = userInfoCardDialog.findViewById(R.id.dialog_user_info_unable_message)
        controlPanelOne = userInfoCardDialog.findViewById(R.id.dialog_control_panel_one)
        controlPanelAuxiliary = userInfoCardDialog.findViewById(R.id.dialog_control_panel_auxiliary)
        controlPanelTwo = userInfoCardDialog.findViewById(R.id.dialog_control_panel_two)
        menuList = userInfoCardDialog.findViewById(R.id.dialog_user_info_menu_list)
        putSuperAdminView = userInfoCardDialog.findViewById(R.id.dialog_user_info_put_super_admin)
        putPowerView = userInfoCardDialog.findViewById(R.id.dialog_user_info_put_power)
        blackListView = userInfoCardDialog.findViewById(R.id.dialog_user_info_black_list)
        controlSeatLayout = userInfoCardDialog.findViewById(R.id.dialog_control_seat)
        controlSeatText = userInfoCardDialog.findViewById(R.id.dialog_control_seat_text)
        headTransparentLayer = userInfoCardDialog.findViewById(R.id.user_detail_head_transparent_layer)
        headIconView = userInfoCardDialog.findViewById(R.id.head_icon_view)
        playWithServiceView = userInfoCardDialog.findViewById(R.id.order_playwith_service)

        // Taps on the content container go to DismissClickListener with code 1.
        userInfoContainer?.medalClickListener = MetalInfoClickHandler(this)
        (DialogCompat.requireViewById(userInfoCardDialog, R.id.content_container) as ConstraintLayout)
            .setOnClickListener(DismissClickListener(userInfoCardDialog, 1))
        backgroundView = userInfoCardDialog.findViewById(R.id.view_bg)
        return userInfoCardDialog
    }

    /**
     * The host must be a RoomActivity, or the cast throws. A fragment with the ranking tag is
     * dismissed only if it has the expected type.
     */
    fun dismissRankingDialog() {
        val rankDialog = (activity as RoomActivity).supportFragmentManager.findFragmentByTag(
            "RoomUserOnlineRankingDialogFragment"
        )
        if (rankDialog is RoomUserOnlineRankingDialogFragment) {
            rankDialog.dismiss()
        }
    }

    fun updateControlPanel() {
        // Result unused; throws if the target has no channel info.
        Self.role.isAtLeast(targetUser?.userInChannel!!.role)
        // The controls change only when all of these hold: the target is not the viewer, is not
        // police, has the same role as the viewer, and that role is at least Admin. For example,
        // two Admins get panel two and the auxiliary panel, while an Owner looking at an Admin
        // changes nothing.
        if (UserIdUtils.userIdOf(targetUser) != Self.userId) {
            if (!targetUser!!.user.isPolice) {
                if (Self.role == targetUser?.userInChannel!!.role) {
                    if (Self.role.isAtLeast(ChannelModel.Role.Admin)) {
                        controlPanelTwo?.visibility = View.VISIBLE
                        byeView?.visibility = View.GONE
                        removeAndInviteMicView?.visibility = View.GONE
                        unableMessageView?.visibility = View.GONE
                        controlPanelAuxiliary?.visibility = View.VISIBLE
                        // The seat index sits in a holder so UserInfoCardClickListener gets the same
                        // reference; it is null when the target has no seat.
                        val seatIndex = Ref.ObjectRef<Int?>()
                        // If the target has no userId, the empty string is searched for instead.
                        seatIndex.element = Models.channelModel
                            .findInSeats(targetUserInChannel?.userId ?: "")?.seatIndex

                        // The label offers a ban when the target can currently send audio, and
                        // offers to lift the ban when it cannot.
                        if (targetUserInChannel!!.canSendAudio) {
                            unableMicView?.text = getString(R.string.dialog_room_user_mic_ban)
                        } else {
                            unableMicView?.text =
                                getString(R.string.dialog_room_user_cancel_mic_ban)
                        }

                        // An unseated target gets grey text and no click listener. A seated target
                        // gets a listener with action code 2 and the seat holder.
                        if (seatIndex.element == null) {
                            unableMicView?.setTextColor(Color.parseColor("#999999"))
                        } else {
                            unableMicView?.setOnClickListener(UserInfoCardClickListener(
                                seatIndex,
                                this,
                                2
                            ))
                        }
                    }
                }
            }
        }
    }
}
