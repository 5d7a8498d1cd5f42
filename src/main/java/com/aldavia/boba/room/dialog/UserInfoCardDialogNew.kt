/*
 * Shows a user's profile card as a bottom-anchored, full-width dialog with a horizontal strip of
 * moments, and runs room actions on that user. The target id comes from a field set before
 * creation or from the "TargetUserId" argument in onCreate. initView then binds the required views
 * into UserCardBinding and wires the click handlers. onViewCreated styles the window and asks the
 * channel model for the target's info. The companion functions act on the card's targetUser and
 * its channel membership, so they rely on that data being present when a button fires.
 */
package com.aldavia.boba.room.dialog

import com.drakeet.multitype.MultiTypeAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.UserCardBinding
import app.room.dialog.AudioPermissionCallback
import app.room.dialog.DialogCallbackHandler
import app.room.dialog.FollowBackResultHandler
import app.room.dialog.MessagePermissionCallback
import app.room.dialog.MultiCallback
import app.room.dialog.OpenUserDetailAction
import app.room.dialog.SetAdminRoleCallback
import app.room.dialog.SetSuperAdminRoleCallback
import app.room.dialog.SetVisitorRoleCallback
import app.room.dialog.ToastMessageLambda
import app.room.dialog.UserCardClickHandler
import app.room.dialog.UserCardUpdater
import app.room.dialog.UserInfoCardBinder
import app.room.dialog.UserInfoRefreshCallback
import com.hjq.shape.layout.ShapeConstraintLayout
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseDialogFragment
import com.aldavia.boba.common.UserGenderView
import com.aldavia.boba.common.UserMetalLayoutView
import com.aldavia.boba.framework.res.widget.ChatTagView
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.aldavia.boba.room.RoomActivity
import com.aldavia.svgaplayer.SVGAImageView
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import com.garlerix.model.loggedUser
import app.core.createActionListener
import app.util.recycler.hide
import app.util.recycler.setDebouncedClick
import app.util.recycler.show
import helpers.userIdOf
import kotlin.jvm.internal.Ref
import app.room.UserCardMomentAdapter
import app.room.UserCardMomentHeaderAdapter
import app.room2.ShowResultToastFunction
import statusbar.StatusBarUtils
import app.util.toast.CommonUtils
import views.ViewFinder

/**
 * A dialog fragment whose views live in binding between initView and onDestroyView, and whose
 * target is identified by targetUserId and described by targetUser.
 */
class UserInfoCardDialogNew : BaseDialogFragment() {

    /**
     * Null before initView and after onDestroyView, so the companion functions reach views only
     * through binding?.
     */
    var binding: UserCardBinding? = null

    /**
     * Read by getChannelUser and the companion actions; toggleFollow dereferences it with !!, so
     * it must be filled before the follow button is used.
     */
    var targetUser: UserModel.TargetUser? = null
    /**
     * May be set by the caller before onCreate; otherwise onCreate reads it from the arguments.
     */
    var targetUserId: String? = null
    /**
     * Registered in initView with one delegate for Int items and one for String items, then
     * attached to the moments RecyclerView.
     */
    val adapter = MultiTypeAdapter()
    val items = mutableListOf<Any>()

    override fun getStyleRes(): Int = R.style.dialog

    /**
     * Looks up every view by id, fails fast if any is absent, packs them into UserCardBinding and
     * attaches the click handlers and moment list.
     */
    override fun initView() {
        val rootView = getContentView()

        // Every view looked up below is required by the layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Each lookup casts to the expected widget type and throws a NullPointerException naming
        // the resource when the id is not found.
        val aniFollow = ViewFinder.findChildViewById(R.id.aniFollow, rootView) as SVGAImageView?
            ?: missingView(R.id.aniFollow)
        val animAvatar = ViewFinder.findChildViewById(R.id.animAvatar, rootView) as SVGAImageView?
            ?: missingView(R.id.animAvatar)
        val flFollow = ViewFinder.findChildViewById(R.id.flFollow, rootView) as FrameLayout?
            ?: missingView(R.id.flFollow)
        val ivAvatar = ViewFinder.findChildViewById(R.id.ivAvatar, rootView) as CircleImageView?
            ?: missingView(R.id.ivAvatar)
        val ivMore = ViewFinder.findChildViewById(R.id.ivMore, rootView) as ImageView?
            ?: missingView(R.id.ivMore)
        val llOperate = ViewFinder.findChildViewById(R.id.llOperate, rootView) as LinearLayoutCompat?
            ?: missingView(R.id.llOperate)
        val metalView = ViewFinder.findChildViewById(R.id.metalView, rootView) as UserMetalLayoutView?
            ?: missingView(R.id.metalView)
        val rev = ViewFinder.findChildViewById(R.id.rev, rootView) as RecyclerView?
            ?: missingView(R.id.rev)
        // Only checked for presence; the result is not kept and is not part of the binding.
        ViewFinder.findChildViewById(R.id.root_view, rootView) as ShapeConstraintLayout?
            ?: missingView(R.id.root_view)
        val tagView = ViewFinder.findChildViewById(R.id.tagView, rootView) as ChatTagView?
            ?: missingView(R.id.tagView)
        val tvAt = ViewFinder.findChildViewById(R.id.tvAt, rootView) as TextView?
            ?: missingView(R.id.tvAt)
        val tvChat = ViewFinder.findChildViewById(R.id.tvChat, rootView) as TextView?
            ?: missingView(R.id.tvChat)
        val tvFollow = ViewFinder.findChildViewById(R.id.tvFollow, rootView) as TextView?
            ?: missingView(R.id.tvFollow)
        val tvInvite = ViewFinder.findChildViewById(R.id.tvInvite, rootView) as TextView?
            ?: missingView(R.id.tvInvite)
        val tvNickName = ViewFinder.findChildViewById(R.id.tvNickName, rootView) as TextView?
            ?: missingView(R.id.tvNickName)
        val tvSend = ViewFinder.findChildViewById(R.id.tvSend, rootView) as TextView?
            ?: missingView(R.id.tvSend)
        val tvSign = ViewFinder.findChildViewById(R.id.tvSign, rootView) as TextView?
            ?: missingView(R.id.tvSign)
        val userGender = ViewFinder.findChildViewById(R.id.userGender, rootView) as UserGenderView?
            ?: missingView(R.id.userGender)
        val viewBg = ViewFinder.findChildViewById(R.id.viewBg, rootView)
            ?: missingView(R.id.viewBg)
        // Only checks the root's type; a layout with a different root throws ClassCastException
        // here.
        rootView as LinearLayoutCompat
        // Arguments are positional, so their order must match the UserCardBinding constructor.
        binding = UserCardBinding(
            aniFollow, animAvatar, flFollow, ivAvatar,
            ivMore, llOperate, metalView, rev, tagView,
            tvAt, tvChat, tvFollow, tvInvite, tvNickName,
            tvSend, tvSign, userGender, viewBg
        )

        // Tapping the background area closes the card.
        viewBg.setOnClickListener { dismiss() }
        // The avatar opens the user's detail page, as the moment rows do.
        ivAvatar.setDebouncedClick { OpenUserDetailAction(this, 0)() }
        // The more button is hidden only on the logged-in user's own card, so targetUserId must
        // already be set when initView runs.
        if (targetUserId == loggedUser.userId) {
            ivMore.hide()
        } else {
            ivMore.show()
        }
        // Each button shares one handler type, and the index picks the action, so the indices must
        // stay unique per button.
        tvFollow.setDebouncedClick(UserCardClickHandler(this, 0))
        ivMore.setDebouncedClick(UserCardClickHandler(this, 1))
        tvInvite.setDebouncedClick(UserCardClickHandler(this, 2))
        tvAt.setDebouncedClick(UserCardClickHandler(this, 3))
        tvChat.setDebouncedClick(UserCardClickHandler(this, 4))
        tvSend.setDebouncedClick(UserCardClickHandler(this, 5))
        // The header row uses action 1 and each moment row uses action 0, the same action as the
        // avatar.
        val header = UserCardMomentHeaderAdapter(OpenUserDetailAction(this, 1))
        val moment = UserCardMomentAdapter(OpenUserDetailAction(this, 0))
        // Int items render as the header and String items as moments. The boxed Integer class is
        // registered because list items are boxed.
        // Both adapters are delegates of Any?, so the item classes are widened to match.
        @Suppress("UNCHECKED_CAST")
        adapter.register(Int::class.javaObjectType as Class<Any?>, header)
        @Suppress("UNCHECKED_CAST")
        adapter.register(String::class.java as Class<Any?>, moment)
        rev.adapter = adapter
        // Horizontal and not reversed, so moments scroll sideways from the start edge.
        rev.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Null when targetUser or its userInChannel is null; most companion functions dereference the
     * result with !!.
     */
    fun getChannelUser(): ChannelModel.UserInChannel? {
        return targetUser?.userInChannel
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_room_user_info_new
    }

    /**
     * Falls back to the argument only when no id was supplied beforehand.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (targetUserId == null) {
            targetUserId = arguments?.getString(
                "TargetUserId"
            )
            // Without an id, the card shows a toast and closes itself instead of loading.
            if (targetUserId == null) {
                CommonUtils.showCommonToast("被查看用户Id为null")
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so later callbacks do not touch a destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes the status bar transparent for this dialog window.
        StatusBarUtils.setStatusBarColor(dialog, Color.TRANSPARENT)

        // The attributes are read, changed and written back, so the zero dim amount takes effect
        // and the screen behind is not darkened.
        val wl = dialog?.window?.attributes

        wl?.dimAmount = 0f

        dialog?.window?.attributes = wl

        // Full width at the bottom, with a transparent window background, so only the layout's own
        // shape is visible.
        dialog?.window?.apply {
            this.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.setGravity(Gravity.BOTTOM)
            this.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Loads only when an id is known; success goes to UserInfoCardBinder and failure to the
        // userInfoNewDismiss listener.
        targetUserId?.let {
            Models.channelModel.loadTargetInfo(
                it,
                createActionListener(this, UserInfoCardBinder),
                createActionListener(this, MultiCallback.userInfoNewDismiss)
            )
        }
    }

    /**
     * Static entry points that take the dialog explicitly and run each action on its target user.
     */
    companion object {

        @JvmStatic
        fun toggleFollow(ucd: UserInfoCardDialogNew): Unit = with(ucd) {
            if (targetUser!!.isFollowed) {
                val updater = UserCardUpdater(this)
                Models.userModel.unFollowUser(targetUser.userIdOf()) { ok, message -> updater(ok, message ?: "") }
            } else {
                Models.userModel.followUser(targetUser.userIdOf(),
                    FollowBackResultHandler(this)) { error ->
                    // The failure is the server's message; it is shown as a toast.
                    ToastMessageLambda.dismissInstance(error as? String ?: error?.toString() ?: "")
                }
            }
        }

        @JvmStatic
        fun toggleForbidAudio(ucd: UserInfoCardDialogNew): Unit = with(ucd) {

            Models.channelModel.forbidSendAudio(
                getChannelUser()!!,
                getChannelUser()!!.canSendAudio, AudioPermissionCallback(this)
            )
        }

        @JvmStatic
        fun toggleForbidMessage(ucd: UserInfoCardDialogNew): Unit = with(ucd) {

            Models.channelModel.forbidSendMessage(
                getChannelUser()!!,
                getChannelUser()!!.canSendMessage, MessagePermissionCallback(this)
            )
        }

        @JvmStatic
        fun toggleSeatInvite(ucd: UserInfoCardDialogNew) {
            with(ucd) {
                val userInChannel = getChannelUser()
                // Boxed so the seat removal callback can read it
                val useInSeat = Ref.ObjectRef<Int?>()
                // Looks the user up by userId, using an empty string when there is no channel
                // member; a null index means not seated.
                useInSeat.element = Models.channelModel.findInSeats(userInChannel?.userId.orEmpty())?.seatIndex
                if (useInSeat.element == null) {
                    // A seat qualifies only if it has no occupant and is enabled; with no
                    // qualifying seat, a toast is shown instead.
                    val seatToInvite = Models.channelModel.channelSeats?.firstOrNull {
                        it.seatedUser == null && it.seatEnable
                    }
                    if (seatToInvite != null) {
                        if (activity is RoomActivity) {
                            if (getChannelUser() != null) {
                                // For example, re-inviting the same accountId 4000 ms after the
                                // last click gives 4000 < 10000, so a wait toast is shown and
                                // nothing is sent; after 12000 ms the invite proceeds.
                                val lastActionTime = (activity as RoomActivity).lastActionTime
                                // Throttle repeated invites of the same user
                                if (lastActionTime == getChannelUser()?.accountId) {
                                    val now = System.currentTimeMillis()
                                    if (now - (activity as RoomActivity).lastClickTime < 10 * 1000) {
                                        val message = getString(R.string.operation_wait_toast)
                                        CommonUtils.showCommonToast(message)
                                        return
                                    }
                                }
                            }
                        }
                        // Records the click time and account for the next throttle check; outside
                        // a RoomActivity nothing is recorded and no throttle applies.
                        val roomActivity = activity as? RoomActivity
                        roomActivity?.lastClickTime = System.currentTimeMillis()
                        (activity as? RoomActivity)?.lastActionTime = getChannelUser()!!.accountId

                        Models.channelModel.inviteToSeat(getChannelUser()!!)
                        // Once the invite is sent, the invite button's label changes to the
                        // trans_mic string.
                        binding?.tvInvite?.text = getString(R.string.trans_mic)
                    } else {
                        val message = getString(R.string.empty_mic_sit_toast)
                        CommonUtils.showCommonToast(message)
                    }
                } else {
                    // The boxed seat index goes to DialogCallbackHandler together with the dialog
                    // and the value 1.
                    Models.channelModel.removeSeatedUser(targetUser.userIdOf(),
                        DialogCallbackHandler(1, this, useInSeat),
                    )
                }
            }
        }

        @JvmStatic
        fun toggleSeatLock(ucd: UserInfoCardDialogNew): Unit = with(ucd) {
            val seatIndex = Models.channelModel.findInSeats(getChannelUser()?.userId.orEmpty())?.seatIndex
            val seatEnable = if (seatIndex != null) {
                Models.channelModel.channelSeats?.get(seatIndex)?.seatEnable
            } else {
                null
            }
            // Runs only when the context is a RoomActivity; both seat values are then dereferenced
            // with !!.
            if ((context as? RoomActivity) != null) {
                val enable = seatEnable!!
                val index = seatIndex!!
                Models.channelModel.lockSeat(
                    targetUser?.user?.userId,
                    index,
                    enable,
                    ShowResultToastFunction.SHOW_RESULT_TOAST
                )
            }
        }

        @JvmStatic
        fun toggleAdmin(ucd: UserInfoCardDialogNew): Unit = with(ucd) {
            if (getChannelUser()!!.role == ChannelModel.Role.Admin) {
                Models.channelModel.appointAsAdmin(
                    getChannelUser()!!,
                    false,
                    UserInfoRefreshCallback(this)
                )
            } else {
                Models.channelModel.appointAsAdmin(getChannelUser()!!,
                    true,
                    SetAdminRoleCallback(this))
            }
        }

        @JvmStatic
        fun toggleSuperAdmin(ucd: UserInfoCardDialogNew): Unit = with(ucd) {
            if (getChannelUser()!!.role == ChannelModel.Role.SuperAdmin) {
                Models.channelModel.appointAsSuperAdmin(
                    getChannelUser()!!,
                    true,
                    SetVisitorRoleCallback(this),
                )
            } else {
                Models.channelModel.appointAsSuperAdmin(getChannelUser()!!,
                    false,
                    SetSuperAdminRoleCallback(this))
            }
        }
    }
}
