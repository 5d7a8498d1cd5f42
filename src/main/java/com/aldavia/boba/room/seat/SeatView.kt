/*
 * SeatView draws one seat of a room's microphone row. It reads its seat number and a game-mode
 * flag from XML attributes and inflates a child layout. On each bindSeat call it looks up its seat
 * in Models.channelModel.channelSeats and shows either the seated user's avatar, name, love count,
 * mute icon and cap, or a placeholder microphone icon. Four RippleCircleView children each hold an
 * infinite scale-and-fade ObjectAnimator in their tag. The companion object holds the seat
 * actions, which act on the view's targetUser through channelModel with result handlers wrapping
 * the view, and share throttle state through fields on the hosting RoomActivity.
 */
package com.aldavia.boba.room.seat

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import arrays.ArrayUtils
import app.util.recycler.setChannelClick
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.R
import com.aldavia.boba.common.CustomTextView
import com.aldavia.boba.common.DrawNumberSwitcherView
import com.aldavia.boba.common.FrameImageView
import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.room.RoomActivity
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import app.adapter.RippleViewBinding
import app.room2.RoomUserMenu
import app.seat.MessageToaster
import app.seat.NoOpCallback
import app.seat.SeatActionResultHandler
import app.seat.SeatAdminHandler
import app.seat.SeatBackgroundHandler
import app.seat.SeatClickAction
import app.seat.SeatMenuItemListener
import app.seat.SeatPermissionHandler
import app.seat.SeatResultHandler
import app.seat.SeatRoleVisitorHandler
import app.seat.SeatSuperAdminHandler
import app.seat.SeatVisitorHandler
import app.seat.UserInfoLogHandler
import app.util.StringUtils
import androidx.core.content.ContextCompat
import common.UserIdUtils
import tv.danmaku.android.log.BLog
import app.util.toast.CommonUtils
import views.ViewFinder

/**
 * The seat index is fixed at construction, but every lookup goes through getSeat. The data shown
 * therefore comes from whatever channelSeats holds at the moment of each call.
 */
class SeatView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Groups the inflated children. It is built once in init, and the public view fields below are
     * copied from it.
     */
    private val binding: RippleViewBinding

    private val announcerLayout: FrameLayout
    val rippleContainer: FrameLayout
    private val nameView: TextView
    val prohibitIcon: ImageView
    private val loveCountText: TextView
    private val ripplePaint: Paint
    val gifContainer: LinearLayout
    val gifView: ImageView
    val lottieView: LottieAnimationView
    val drawNumberContainer: LinearLayout
    val drawNumberSwitcher: DrawNumberSwitcherView
    /**
     * Filled with four circles in init. Each circle's tag holds its animator, so starting or
     * stopping a ripple means reading the tag of each entry.
     */
    val rippleCircles: ArrayList<RippleCircleView> = ArrayList()
    /**
     * The user acted on by the user menu and by the companion actions. getTargetInfo resets it to
     * null when the seat is empty.
     */
    var targetUser: UserModel.TargetUser? = null

    /**
     * Read from the seatIndex attribute, with 99 when the attribute is absent. It is typed
     * nullable, but init always assigns it.
     */
    val seatIndex: Int?
    var lastUpdateTime = 0L

    /**
     * Read once from the game_mode attribute. It chooses between the seat-number badge layout and
     * the name plus love-count layout in init, bindSeat, updateCapImage and updateSeatNumber.
     */
    private var gameMode = false

    init {
        // The typed array is released with recycle only after the children are looked up, further
        // down in init.
        val array = context.obtainStyledAttributes(attrs, R.styleable.SeatView)
        array.getDimension(R.styleable.SeatView_RippleCircleRadiust, 100f)
        seatIndex = array.getInteger(R.styleable.SeatView_seatIndex, 99)
        gameMode = array.getBoolean(R.styleable.SeatView_game_mode, gameMode)

        // The layout is inflated with attachToRoot false and then added explicitly, so its root
        // becomes a direct child of this view.
        val view = LayoutInflater.from(context).inflate(R.layout.ripple_view, this, false)
        addView(view)

        // Looks up a child of the inflated layout; a missing view fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewFinder.findChildViewById<T>(id, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // The announcer view is only checked for presence here. getAvatarView looks it up again by
        // id on every call.
        requireChild<FrameImageView>(R.id.announcer)
        val capView: ImageView = requireChild(R.id.announcer_cap)
        val nameText: TextView = requireChild(R.id.announcer_name)
        val prohibitView: ImageView = requireChild(R.id.announcer_prohibit)
        val circleLayout: FrameLayout = requireChild(R.id.circleImageView_fl)
        val switcherView: DrawNumberSwitcherView = requireChild(R.id.draw_number_switcher)
        val drawNumberLayout: LinearLayout = requireChild(R.id.draw_number_view_ll)
        val gameModeContainer: LinearLayout = requireChild(R.id.game_mode_layout)
        val gameModePlayingView: ImageView = requireChild(R.id.game_mode_playing)
        val gameModeSeatText: CustomTextView = requireChild(R.id.game_mode_seat)
        val gifImage: ImageView = requireChild(R.id.gif_view)
        val gifLayout: LinearLayout = requireChild(R.id.gif_view_ll)
        val lottie: LottieAnimationView = requireChild(R.id.lottie_view)
        val loveNumText: TextView = requireChild(R.id.lovenum)
        val rippleLayout: FrameLayout = requireChild(R.id.ripple_circle_layout)

        binding = RippleViewBinding(
            capView,
            nameText,
            prohibitView,
            circleLayout,
            switcherView,
            drawNumberLayout,
            gameModeContainer,
            gameModePlayingView,
            gameModeSeatText,
            gifImage,
            gifLayout,
            lottie,
            loveNumText,
            rippleLayout
        )

        announcerLayout = circleLayout
        array.recycle()
        rippleContainer = binding.rippleContainer
        nameView = binding.nameView
        prohibitIcon = binding.prohibitIcon
        loveCountText = binding.loveCountText

        ripplePaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.rippleColor)
            strokeWidth = 2f
            style = Paint.Style.STROKE
        }

        val layoutParams = RelativeLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // One MATCH_PARENT LayoutParams object is reused for all four circles.
        layoutParams.addRule(CENTER_IN_PARENT)

        // Four circles get startDelay 0, 1000, 2000 and 3000 ms with a 4000 ms duration. Once all
        // are running, a new ring starts every second, growing from scale 1.0 to 1.4 while fading
        // from alpha 1 to 0.
        for (i in 0..3) {
            val circleView = RippleCircleView(context).apply {
                this.seatView = this@SeatView
            }
            rippleContainer.addView(circleView, layoutParams)
            rippleCircles.add(circleView)

            // The animator is kept in the tag and is not started here. The circles also start
            // INVISIBLE.
            circleView.tag = ObjectAnimator.ofPropertyValuesHolder(
                circleView,
                PropertyValuesHolder.ofFloat("Alpha", 1.0f, 0.0f),
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.4f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.4f)
            ).apply {
                duration = 4000
                startDelay = (i * 1000).toLong()
                repeatMode = ObjectAnimator.RESTART
                repeatCount = ObjectAnimator.INFINITE
            }
        }

        rippleCircles.forEach { it.visibility = INVISIBLE }

        binding.let { b ->
            val nameView = b.nameView
            val loveNum = b.loveCountText
            val gameModeLayout = b.gameModeLayout

            // Game mode shows only the game layout; otherwise the name and love count are shown
            // and the game layout is removed.
            if (gameMode) {
                gameModeLayout.visibility = VISIBLE
                loveNum.visibility = GONE
                nameView.visibility = GONE
            } else {
                gameModeLayout.visibility = GONE
                loveNum.visibility = VISIBLE
                nameView.visibility = VISIBLE
            }
        }

        // Gives the seat its numbered label before any seat data is bound.
        updateSeatNumber()

        gifContainer = binding.gifContainer
        gifView = binding.gifView
        lottieView = binding.lottieView
        gifContainer.visibility = GONE
        drawNumberContainer = binding.drawNumberContainer
        drawNumberSwitcher = binding.drawNumberSwitcher
        drawNumberContainer.visibility = GONE

        // A click on the avatar is routed through SeatClickAction, which receives this view.
        getAvatarView().setChannelClick(SeatClickAction(this))
    }

    fun getAnnouncer(): FrameLayout {
        return announcerLayout
    }

    fun getAvatarView(): FrameImageView {
        return findViewById<View>(R.id.announcer) as FrameImageView
    }

    /**
     * True when either the gif container or the draw-number container is visible. init hides both,
     * so this starts false.
     */
    val emotionIsShowing: Boolean
        get() {
            BLog.d(
                "dasdas",
                "${(gifContainer?.visibility == VISIBLE)}-${drawNumberContainer.visibility == VISIBLE}"
            )
            return gifContainer?.visibility == VISIBLE || drawNumberContainer.visibility == VISIBLE
        }

    fun getPaint(): Paint {
        return ripplePaint
    }


    /**
     * Precondition: the view's context must be a RoomActivity, or the cast throws
     * ClassCastException.
     */
    private fun getRoomInterface(): RoomActivity {
        return context as RoomActivity
    }

    /**
     * Indexes channelSeats with seatIndex. Returns null when the channel has no seat list.
     */
    private fun getSeat(): ChannelModel.Seat? {
        return Models.channelModel.channelSeats?.let {
            ArrayUtils.getOrNull(seatIndex ?: 99, it)
        }
    }

    /**
     * If the seat holds a user with a non-blank id, the target is loaded through channelModel and
     * the result goes to UserInfoLogHandler. Otherwise targetUser is cleared and the user menu
     * opens at once with a null target. The `?: return` exits without action if the seated user
     * disappears between the two getSeat calls.
     */
    private fun getTargetInfo() {
        if (getSeat()?.seatedUser?.userId?.let { !StringUtils.isBlank(it) } == true) {
            Models.channelModel.loadTargetInfo(getSeat()?.seatedUser?.userId ?: return,
                UserInfoLogHandler(this),
                MessageToaster.forwardToast
            )
        } else {
            targetUser = null
            showUserInfo()
        }
    }

    private fun getTargetUser(): ChannelModel.UserInChannel? {
        return targetUser?.userInChannel
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }


    /**
     * After the RelativeLayout pass, each child is measured again with this view's own width and
     * height specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        for (i in 0 until childCount) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * executive and privityExecutive are seat indices, passed straight to updateCapImage. The
     * occupied branch fills the avatar, mute icon, labels, cap and frame; the empty branch shows a
     * placeholder icon and resets them.
     */
    fun bindSeat(executive: Int?, privityExecutive: Int?) {

        if (getSeat()?.seatedUser != null) {
            val avatarView = getAvatarView()
            GlideUtils.shopImageOfGlide1(
                avatarView.context,
                getSeat()!!.seatedUser!!.avatarUrl,
                avatarView.avatarImage
            )
            // An occupied seat gets a border width of 3; the empty branch sets it back to 0.
            getAvatarView().setBorderWidth(3)

            // The prohibit icon is visible exactly when the seated user cannot send audio.
            prohibitIcon.visibility =
                if (getSeat()!!.seatedUser!!.canSendAudio) GONE else VISIBLE

            if (gameMode) {
                val roomActivity =
                    (context as? RoomActivity)
                // Null when the context is not a RoomActivity or it has no lockedSeatUserIds. Only
                // true counts as a match below.
                val friends = roomActivity?.lockedSeatUserIds?.let {
                    ArrayUtils.contains(it, getSeat()!!.seatedUser!!.userId)
                }

                if (friends == true) {
                    binding.gameModeSeat.visibility = GONE
                    binding.gameModePlaying.visibility = VISIBLE
                } else {
                    // For a user not in the locked list, the game badge shows the plain seat
                    // number, e.g. seatIndex 3 gives "3".
                    binding.gameModeSeat.text = String.format("%s", seatIndex)
                    binding.gameModeSeat.visibility = VISIBLE
                    binding.gameModePlaying.visibility = GONE
                }
            } else {
                nameView.text = getSeat()!!.seatedUser!!.nickName

                // Gender is compared by reference. Female users get one background resource; every
                // other value, including null, gets the other.
                if (getSeat()!!.seatedUser!!.gender === UserModel.Gender.Female) {
                    loveCountText.setBackgroundResource(R.drawable.shape_ff6594_radius_20dp)
                } else {
                    loveCountText.setBackgroundResource(R.drawable.shape_379aff_radius_20dp)
                }
                loveCountText.visibility = VISIBLE
                loveCountText.text = CommonUtils.formatCountWan(getSeat()!!.seatedUser!!.loveCount)
            }

            updateCapImage(executive, privityExecutive)

            getAvatarView().showFrame(
                getSeat()!!.seatedUser!!.avatarDressUrl,
                getSeat()!!.seatedUser!!.avatarDressSvga
            )
        } else {

            // Empty seat icon. In game mode, a disabled seat shows the lock icon, while an enabled
            // or missing seat shows the game icon. Otherwise, an enabled seat whose own seatIndex
            // is 8 shows seat_8_icon, other enabled seats and a missing seat show the microphone,
            // and a disabled seat shows the lock.
            if (gameMode) {

                if (getSeat() != null) {
                    if (!getSeat()!!.seatEnable) {
                        getAvatarView().showImageResource(R.drawable.room_microphone_lock)
                    } else {
                        getAvatarView().showImageResource(R.drawable.room_microphone_game)
                    }
                } else {
                    getAvatarView().showImageResource(R.drawable.room_microphone_game)
                }
            } else {
                if (getSeat() != null) {
                    getAvatarView().showImageResource(
                        if (getSeat()!!.seatEnable) {
                            if (getSeat()!!.seatIndex == 8) R.drawable.seat_8_icon else R.drawable.room_microphone
                        } else {
                            R.drawable.room_microphone_lock
                        }
                    )
                } else {
                    getAvatarView().showImageResource(R.drawable.room_microphone)
                }
            }

            getAvatarView().setBorderWidth(0)
            prohibitIcon.visibility = GONE

            // Restores the number label. updateCapImage then hides the cap, because an empty seat
            // counts as loveCount 0, which gives imageRid 0.
            updateSeatNumber()
            updateCapImage(executive, privityExecutive)
            getAvatarView().clearFrame()
        }
    }

    var isLoading = false

    /**
     * Opens the menu for this seat with targetUser, which may be null. seatIndex is asserted
     * non-null, which init guarantees.
     */
    fun showUserInfo() {
        RoomUserMenu.show(
            context,
            targetUser,
            Models.channelModel.selfInfo,
            seatIndex!!,
            SeatMenuItemListener(this)
        )
    }


    /**
     * Thresholds are checked top-down, so the first match wins. For example, 45000 gives the 3w
     * cap, 1200 gives 1k, and -700 gives minus_660. Anything from -659 to 65 gives 0. Outside game
     * mode, the cap is shown only when this seat equals executive with a positive count, or
     * privityExecutive with a negative count; 50 at executive is hidden.
     */
    fun updateCapImage(executive: Int?, privityExecutive: Int?) {
        val loveCount = getSeat()?.seatedUser?.loveCount ?: 0
        val imageRid: Int = when {
            loveCount >= 100000 -> R.drawable.room_seat_cap_10w //10w
            loveCount >= 30000 -> R.drawable.room_seat_cap_3w //3w
            loveCount >= 10000 -> R.drawable.room_seat_cap_1w // 1w
            loveCount >= 3000 -> R.drawable.room_seat_cap_3k // 3k,
            loveCount >= 1000 -> R.drawable.room_seat_cap_1k // 1k,
            loveCount >= 66 -> R.drawable.room_seat_cap_66
            loveCount <= -100000 -> R.drawable.room_seat_cap_minus_10w
            loveCount <= -10000 -> R.drawable.room_seat_cap_minus_1w
            loveCount <= -660 -> R.drawable.room_seat_cap_minus_660
            else -> 0 // 无匹配时的默认值
        }

        if (!gameMode && executive == seatIndex && imageRid != 0 && loveCount > 0) {
            binding.announcerCap.setImageResource(imageRid)
            binding.announcerCap.visibility = VISIBLE

        } else if (!gameMode && privityExecutive == seatIndex && imageRid != 0 && loveCount < 0) {

            binding.announcerCap.setImageResource(imageRid)
            binding.announcerCap.visibility = VISIBLE

        } else {
            // INVISIBLE rather than GONE, so the cap keeps its layout space.
            binding.announcerCap.visibility = INVISIBLE
        }
    }

    /**
     * The label becomes the seat number followed by the boba_hao_mai string, e.g. "3" plus that
     * text. The love count is reset to "0" and hidden.
     */
    fun updateSeatNumber() {
        if (gameMode) {
            binding.gameModeSeat.text = seatIndex.toString()
            binding.gameModeSeat.visibility = VISIBLE
            binding.gameModePlaying.visibility = GONE
        } else {
            nameView.text =
                seatIndex.toString() + resources.getString(R.string.boba_hao_mai)
            loveCountText.visibility = INVISIBLE
            loveCountText.text = "0"
        }
    }

    companion object {

        const val STATE_IDLE = 0
        var lastActionTime = 0L

        //踢出房间
        @JvmStatic
        fun onMoveOutClick(it: SeatView) {
            // Requires a non-null target user. The handler gets 0 here, while the removal and
            // seatOwner paths pass 1 and 2.
            Models.channelModel.moveOutFromRoom(
                it.getTargetUser()!!,
                SeatActionResultHandler(it, 0)
            )
        }

        //禁麦
        @JvmStatic
        fun toggleAudioForbidden(it: SeatView) {
            // Passes the target's current canSendAudio value with the user; the model decides what
            // to do with it. The result goes to SeatPermissionHandler.
            Models.channelModel.forbidSendAudio(
                it.getTargetUser()!!,
                it.getTargetUser()!!.canSendAudio,
                SeatPermissionHandler(it)
            )
        }

        //禁言
        @JvmStatic
        fun toggleMessageForbidden(it: SeatView) {
            // Same pattern as the audio toggle, using canSendMessage and SeatResultHandler.
            Models.channelModel.forbidSendMessage(
                it.getTargetUser()!!,
                it.getTargetUser()!!.canSendMessage,
                SeatResultHandler(it)
            )
        }

        @JvmStatic
        fun onInviteToSeat(it: SeatView) {
            // Returns without a message when there is no target. It needs at least one seat that
            // is both empty and enabled, or it shows the empty-seat toast.
            val tag = it.getTargetUser()
            if (tag == null) {
                return
            }

            val seatModel =
                Models.channelModel.channelSeats?.firstOrNull { seat -> seat.seatedUser == null && seat.seatEnable }
            if (seatModel == null) {
                AppHelpers.showToast(it.context, R.string.empty_mic_sit_toast, "getString(...)")
            } else {
                val roomActivity = it.context as? RoomActivity
                // Throttle: lastActionTime holds the last target's accountId and lastClickTime
                // holds the time. Inviting the same account at t+4000 ms shows the wait toast; at
                // t+12000 ms, or for a different account, the invite goes ahead and both fields
                // are updated.
                if (roomActivity != null && roomActivity.lastActionTime == tag.accountId &&
                    System.currentTimeMillis() - roomActivity.lastClickTime < 10000
                ) {
                    AppHelpers.showToast(it.context, R.string.operation_wait_toast, "getString(...)")
                } else {
                    roomActivity?.lastClickTime = System.currentTimeMillis()
                    roomActivity?.lastActionTime = tag.accountId
                    Models.channelModel.inviteToSeat(tag)
                }
            }
        }

        @JvmStatic
        fun onLockSeatToggle(it: SeatView) {
            val channelModel = Models.channelModel
            // The seat is looked up by index. The lock call is made only under a RoomActivity
            // context, and it passes the seat's current seatEnable.
            val seatModel =
                it.seatIndex?.let { index -> Models.channelModel.channelSeats?.get(index) }
            val seatEnable = seatModel?.seatEnable

            if(it.context is RoomActivity){
                channelModel.lockSeat(
                    it.targetUser?.user?.userId,
                    it.seatIndex!!,
                    seatEnable!!,
                    NoOpCallback.INSTANCE
                )
            }
        }


        /**
         * When the target is the current user and is seated, this handles leaving the seat. Every
         * other case goes to onSeatButtonAllRole.
         */
        @JvmStatic
        fun onSeatButtonClick(it: SeatView) {

            val channelModel = Models.channelModel
            // An absent target becomes an empty id before the seat search.
            val targetUserId = it.getTargetUser()?.userId ?: ""
            val targetUserInfo: ChannelModel.UserInChannel? = channelModel.findInSeats(targetUserId)

            val isTargetAtSeat = targetUserInfo?.seatIndex

            val isOwner = Models.channelModel.selfInfo
            // True when the menu's target user id equals the current user's id.
            val ownerBoolean = UserIdUtils.userIdOf(it.targetUser) == isOwner?.userId

            if (ownerBoolean && isTargetAtSeat != null) {
                // On seat 0, leaving requires ownerLeaveSeat in the online config. When that is
                // false or the config is missing, control passes to the role-based path instead.
                if (isTargetAtSeat == (0)) {
                    val onlineConfig =
                        Models.mainModel.onlineConfig
                    val isRoomOwner = onlineConfig?.ownerLeaveSeat ?: false
                    if (!isRoomOwner) {
                        onSeatButtonAllRole(it, isOwner, isTargetAtSeat)
                        return
                    }
                }

                // If the RoomActivity has seatLockFlag set and lists this user in
                // lockedSeatUserIds, a toast is shown and the user stays seated.
                val seatLockFlag = (it.context as? RoomActivity)?.seatLockFlag ?: false
                if (seatLockFlag) {
                    val lockedSeatUserIds =
                        (it.context as? RoomActivity)?.lockedSeatUserIds
                    val isOwnerLockSeat = (lockedSeatUserIds?.let { ids ->
                        ArrayUtils.contains(ids, UserIdUtils.userIdOf(it.targetUser))
                    } ?: false)
                    if (isOwnerLockSeat) {
                        AppHelpers.showToast(it.context, R.string.can_not_low_mic_toast, "getString(...)")
                        return
                    }
                }

                // The result of leaving the seat is not shown (NoOpCallback).
                channelModel.leaveSeat { success, message -> NoOpCallback.INSTANCE(success, message ?: "") }
                return
            }

            onSeatButtonAllRole(it, isOwner, isTargetAtSeat)
        }

        /**
         * Acts only when the current user's role isAtLeast the target's role. A seated target is
         * removed with handler index 1. Otherwise the target is placed on seat 0 with index 2, but
         * only if that seat is empty and enabled.
         */
        private fun onSeatButtonAllRole(
            it: SeatView,
            isOwner: ChannelModel.UserInChannel?,
            isTargetAtSeat: Int?
        ) {
            val channelModel = Models.channelModel
            val targetRole = it.targetUser?.userInChannel?.role
            // False when either role is missing, in which case nothing happens.
            val ifSelfModeratorAndAdmin = isOwner != null && targetRole != null &&
                    (isOwner.role?.isAtLeast(targetRole)
                        ?: false)

            if (ifSelfModeratorAndAdmin) {
                val isTargetOnSeat =
                    channelModel.channelSeats?.firstOrNull { seat -> seat.seatedUser?.userId == it.targetUser!!.user!!.userId }
                if (isTargetOnSeat != null) {
                    channelModel.removeSeatedUser(
                        UserIdUtils.userIdOf(it.targetUser),
                        SeatActionResultHandler(it, 1)
                    )
                } else {
                    val seatData = channelModel.channelSeats?.get(0)
                    if (seatData != null) {
                        if (seatData.seatedUser != null) {
                            AppHelpers.showToast(
                                it.context,
                                R.string.mic_sit_is_not_empty,
                                "getString(...)"
                            )
                            return
                        }
                        if (!seatData.seatEnable) {
                            AppHelpers.showToast(it.context, R.string.mic_sit_locked, "getString(...)")
                            return
                        }
                        val tag = it.getTargetUser()
                        if (tag != null &&
                            (it.context as? RoomActivity)?.lastActionTime == tag.accountId
                        ) {
                            // Same 10000 ms throttle as onInviteToSeat, applied only when the
                            // target's accountId equals the stored lastActionTime. Under 10000 ms
                            // shows the wait toast and returns.
                            if (System.currentTimeMillis() - (it.context as RoomActivity).lastClickTime
                                < 10000
                            ) {
                                AppHelpers.showToast(it.context,R.string.operation_wait_toast,"getString(...)")
                                return
                            }
                        }

                        (it.context as? RoomActivity)?.lastClickTime =System.currentTimeMillis()
                        // After the time is stamped, the target's accountId is recorded so a
                        // repeat within ten seconds is caught.
                        val ifSelfTarget = it.context as? RoomActivity
                        if (ifSelfTarget != null) {
                            ifSelfTarget.lastActionTime =it.getTargetUser()!!.accountId
                        }

                        channelModel.seatOwner(UserIdUtils.userIdOf(it.targetUser),0,SeatActionResultHandler(it,2))
                    }
                }
            }
        }

        //设置管理员
        @JvmStatic
        fun onAdminToggle(it: SeatView) {
            // An Admin target is sent with false and SeatAdminHandler; any other role is sent with
            // true and SeatVisitorHandler.
            if (it.getTargetUser()!!.role === ChannelModel.Role.Admin) {
                Models.channelModel.appointAsAdmin(
                    it.getTargetUser()!!,
                    false,
                    SeatAdminHandler(it)
                )
            } else {
                Models.channelModel.appointAsAdmin(
                    it.getTargetUser()!!,
                    true,
                    SeatVisitorHandler(it)
                )
            }
        }


        //设置超管
        @JvmStatic
        fun onSuperAdminToggle(it: SeatView) {
            // A SuperAdmin target is sent with true and SeatRoleVisitorHandler; any other role is
            // sent with false and SeatSuperAdminHandler.
            if (it.getTargetUser()!!.role === ChannelModel.Role.SuperAdmin) {
                Models.channelModel.appointAsSuperAdmin(
                    it.getTargetUser()!!,
                    true,
                    SeatRoleVisitorHandler(it)
                )
            } else {
                Models.channelModel.appointAsSuperAdmin(
                    it.getTargetUser()!!,
                    false,
                    SeatSuperAdminHandler(it)
                )
            }
        }


        //封禁
        @JvmStatic
        fun onShieldUser(it: SeatView, duration: String) {
            // The duration string goes unchanged to both the model call and the handler.
            Models.channelModel.shield(
                it.getTargetUser()!!, duration,
                SeatBackgroundHandler(it,duration)
            )
        }

        //解封房间
        @JvmStatic
        fun onUnShieldUser(it: SeatView) {
            // The unshield result is delivered to SeatMenuItemListener wrapping this view.
            Models.channelModel.unShield(it.getTargetUser()!!, SeatMenuItemListener(it))
        }

        /**
         * This accessor and the three below give callers outside the class access to the view's
         * private helpers.
         */
        @JvmStatic
        fun getRoomActivity(it: SeatView): RoomActivity {
            return it.getRoomInterface()
        }

        @JvmStatic
        fun getSeatOf(target: SeatView): ChannelModel.Seat? {
            return target.getSeat()
        }


        @JvmStatic
        fun refreshTargetInfo(it: SeatView) {
            // Runs the same load-or-open-menu flow as getTargetInfo.
            it.getTargetInfo()
        }

        @JvmStatic
        fun getTargetUserOf(it: SeatView): ChannelModel.UserInChannel? {
            return it.getTargetUser()
        }

    }

}
