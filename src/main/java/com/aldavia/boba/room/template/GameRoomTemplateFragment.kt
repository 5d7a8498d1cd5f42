/*
 * Runs a mini-game room screen. It inflates the layout, builds a RoomRankingBinding from the
 * required views, and maps each abstract view property of the base template onto a binding field.
 * Many of those fields are reached through a nested RoomRankingBinding held in thirdRankCount.
 * When the activity is created, it enables JavaScript in the WebView held in
 * binding.secondRankIcon, injects a RoomJsBridge named "garlerix" and loads the channel's
 * miniGameUrl. Room events are then pushed into the page as calls on the xiaobaicb object through
 * evaluateJavascript. Most of these calls are skipped while the fragment has no context.
 */
package com.aldavia.boba.room.template

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RoomRankingBinding
import chatroom.ChatMessageAdapter
import app.chat3.DisplayMode
import com.aldavia.boba.R
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.chat.PublicChatFragment
import com.aldavia.boba.room.item.RoomAdvertBanner
import com.aldavia.boba.room.rocket.weight.SmallRocketViewGroup
import com.aldavia.boba.room.rocket.weight.SmallSocketCardPopWindow
import com.aldavia.boba.room.seat.SeatView
import com.garlerix.model.ChannelModel
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import com.garlerix.model.UserIncompleteInfo
import com.garlerix.model.UserModel
import com.garlerix.model.currentChannel
import app.util.toast.CommonUtils
import app.room.tvcallbacks.RoomJsBridge
import app.room.tvcallbacks.RoomWebChromeClient
import gameroom.SeekBarTouchListener
import app.pk.ViewClickListener
import org.json.JSONArray
import org.json.JSONObject
import views.ViewFinder

/**
 * 小游戏房间模板页
 * 承载房间 UI 布局，并通过 WebView 运行小游戏、向其推送房间状态
 */
@Suppress("DEPRECATION")
class GameRoomTemplateFragment : RoomTemplateFragment() {

    /**
     * These helpers build the payloads sent to the page. They read the shared Models.channelModel,
     * not fragment state, so they can be called from anywhere.
     */
    companion object {
        // 传给网页的数据以不换行的 Base64 放在单引号字符串中
        fun Any?.toBase64(): String {
            // A null receiver turns into the text "null" before encoding, so the page gets an
            // encoded "null" rather than an empty string. An empty seat list arrives as the
            // encoding of "[]".
            return Base64.encodeToString(toString().toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        }

        /**
         * Three roles (Owner, FamilyOwner and FamilyDeputyOwner) all become "OWNER". Any role not
         * listed falls to "NORMAL", so the page cannot tell those roles apart.
         */
        fun ChannelModel.Role.roleToString(): String {
            return when (this) {
                ChannelModel.Role.Owner,
                ChannelModel.Role.FamilyOwner,
                ChannelModel.Role.FamilyDeputyOwner -> "OWNER"

                ChannelModel.Role.Admin -> "ADMIN"
                ChannelModel.Role.SuperAdmin -> "SUPER_ADMIN"
                ChannelModel.Role.VIP -> "VIP"
                ChannelModel.Role.InBlackList -> "BLACKLIST"
                else -> "NORMAL"
            }
        }

        /**
         * Builds one object per entry of channelSeats, in the same order. An empty seat gets null
         * for userId, nickName, avatarUrl and userRole, and gender 0. Gender is 1 for Male and 2
         * for Female. seatLocked is the inverse of seatEnable, so a disabled seat reports true.
         */
        fun getSeatsJson(): JSONArray {
            return Models.channelModel.channelSeats?.map {
                mapOf(
                    "index" to it.seatIndex,
                    "userId" to it.seatedUser?.userId,
                    "nickName" to it.seatedUser?.nickName,
                    "gender" to when (it.seatedUser?.gender) {
                        UserModel.Gender.Male -> 1
                        UserModel.Gender.Female -> 2
                        else -> 0
                    },
                    "userRole" to if (it.seatedUser != null) it.seatedUser?.role!!.roleToString() else null,
                    "avatarUrl" to it.seatedUser?.avatarUrl,
                    "seatLocked" to !it.seatEnable
                )
            }.let(::JSONArray)
        }

        /**
         * Returns null when selfInfo is null. Otherwise it uses the same gender codes and role
         * strings as the seat list, plus the user's own seatIndex.
         */
        fun getSelfInfoJson(): JSONObject? {
            return Models.channelModel.selfInfo?.run {
                mapOf(
                    "userId" to userId,
                    "nickName" to nickName,
                    "gender" to when (gender) {
                        UserModel.Gender.Male -> 1
                        UserModel.Gender.Female -> 2
                        else -> 0
                    },
                    "userRole" to role.roleToString(),
                    "avatarUrl" to avatarUrl,
                    "seatIndex" to seatIndex
                )
            }?.let(::JSONObject)
        }
    }

    /**
     * Assigned only in onCreateView. Reading any view property below before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RoomRankingBinding

    /**
     * Each read casts thirdRankCount to RoomRankingBinding again. A field holding any other type
     * throws ClassCastException at the first access.
     */
    override val titleView: TextView
        get() = (binding.thirdRankCount as RoomRankingBinding).pingText as TextView
    override val rankContainer: LinearLayout
        get() = binding.modeTagBrake as LinearLayout
    override val subtitleView: TextView
        get() = binding.firstRankCount
    /**
     * Index 0 is first place, 1 is second and 2 is third. rankLayouts and rankScores use the same
     * order.
     */
    override val rankAvatars: Array<CircleImageView>
        get() = arrayOf(
            (binding.thirdRankCount as RoomRankingBinding).firstRankIcon as CircleImageView,
            (binding.thirdRankCount as RoomRankingBinding).secondRankIcon as CircleImageView,
            (binding.thirdRankCount as RoomRankingBinding).thirdRankIcon as CircleImageView
        )
    override val rankLayouts: Array<FrameLayout>
        get() = arrayOf<FrameLayout>(
            (binding.thirdRankCount as RoomRankingBinding).rankingFirst as FrameLayout,
            (binding.thirdRankCount as RoomRankingBinding).rankingSecond as FrameLayout,
            (binding.thirdRankCount as RoomRankingBinding).rankingThird as FrameLayout
        )
    override val rankScores: Array<TextView>
        get() = arrayOf(
            (binding.thirdRankCount as RoomRankingBinding).firstRankCount,
            (binding.thirdRankCount as RoomRankingBinding).secondRankCount as TextView,
            (binding.thirdRankCount as RoomRankingBinding).thirdRankCount as TextView
        )
    override val giftContainer: ConstraintLayout
        get() = (binding.thirdRankCount as RoomRankingBinding).titleLayout as ConstraintLayout
    /**
     * The array position is the seat index. showSeatEmoji looks up sender.seatIndex here, so
     * reordering this list sends each emoji to a different seat.
     */
    override val seatViews: Array<SeatView>
        get() = arrayOf(
            binding.rankingInvite as SeatView,
            binding.thirdRankIcon as SeatView,
            binding.roomIcon as SeatView,
            binding.onlineCount as SeatView,
            binding.rankingFirst as SeatView,
            binding.onlineCountLayout as SeatView,
            binding.pingText as SeatView,
            binding.rankingSecond as SeatView,
            binding.rankingThird as SeatView
        )
    override val socketCardWindow: SmallSocketCardPopWindow
        get() = binding.roomMenuButton as SmallSocketCardPopWindow
    override val rocketView: SmallRocketViewGroup
        get() = binding.roomLock as SmallRocketViewGroup

    /**
     * This is null when the host is not a RoomActivity. Every lock-state write through it is then
     * silently skipped.
     */
    val pasActivity: RoomActivity?
        get() = activity as? RoomActivity
    override val ownerIdView: TextView
        get() = (binding.thirdRankCount as RoomRankingBinding).roomId as TextView
    override val passwordIcon: ImageView
        get() = (binding.thirdRankCount as RoomRankingBinding).roomLock as ImageView
    override val settingsIcon: ImageView
        get() = (binding.thirdRankCount as RoomRankingBinding).roomMenuButton as ImageView
    override val shareButton: LinearLayout
        get() = (binding.thirdRankCount as RoomRankingBinding).modeTagLayout as LinearLayout
    override val adminIcon: ImageView
        get() = (binding.thirdRankCount as RoomRankingBinding).modeTagBrake as ImageView
    override val labelView: TextView
        get() = (binding.thirdRankCount as RoomRankingBinding).modeTagText as TextView
    override val followButton: LinearLayout
        get() = binding.secondRankCount as LinearLayout
    override val channelNameView: TextView
        get() = (binding.thirdRankCount as RoomRankingBinding).roomName as TextView
    override val onlineCountView: TextView
        get() = (binding.thirdRankCount as RoomRankingBinding).onlineCount as TextView
    override val gameButton: LinearLayout
        get() = (binding.thirdRankCount as RoomRankingBinding).onlineCountLayout as LinearLayout
    override val coverIcon: ImageView
        get() = (binding.thirdRankCount as RoomRankingBinding).pingImage as ImageView

    override val fragmentContainer: FragmentContainerView
        get() = binding.firstRankIcon as FragmentContainerView
    override val channelAvatar: CircleImageView?
        get() = (binding.thirdRankCount as RoomRankingBinding).roomIcon as CircleImageView?

    fun updateRoomState(isLocked: Boolean, lockedSeatUserIds: Array<String>?) {
        // Stores the lock flags on the activity so that the seat highlight pass can read them.
        pasActivity?.isChannelLocked = isLocked
        pasActivity?.lockedSeatUserIds = lockedSeatUserIds

        // This calls the base version directly, so the override below that pushes seats to the
        // page does not run from here.
        super.updateSeatHighlights()
    }

    /**
     * This layout has no empty-state overlay.
     */
    override val emptyOverlay: FrameLayout?
        get() = null
    /**
     * INVISIBLE keeps the hidden view's layout space, so the surrounding views do not shift when
     * the banner appears.
     */
    fun showAdvertBanner() {
        (binding.roomId as RoomAdvertBanner).visibility = View.VISIBLE
        (binding.pingImage as ConstraintLayout).visibility = View.INVISIBLE
    }

    /**
     * Only the flag reaches the page, as the JavaScript literal true or false. The reason text is
     * dropped.
     */
    override fun onRoomStateChanged(isConnected: Boolean, reason: String) {
        if (context == null) {
            return
        }

        ("xiaobaicb.onConnectionState(${isConnected})")
            .let { (binding.secondRankIcon as WebView).evaluateJavascript(it, null) }
    }

    /**
     * Forwards a seat emoji to the page only when the sender's seat maps to one of the nine seat
     * views and that seat is not already showing an emotion. The base handling always runs
     * afterwards. Strings go through jsStringLiteral, and numbers are appended raw, so a null
     * number becomes the JavaScript literal null.
     */
    override fun showSeatEmoji(
        sender: UserIncompleteInfo,
        emoji: MainModel.OnlineConfig.SeatEmoji,
        cumulativeCount: Int?,
        drawNumbers: List<ChannelModel.DrawNumber>?,
        dynamicEffectsUrl: String?
    ) {
        val ctx = context

        if (ctx == null) {
            return
        }

        // A null seatIndex becomes -1, which getOrNull turns into null, so no page call is made.
        // An index of 9 or more is skipped the same way.
        seatViews.getOrNull(sender.seatIndex ?: -1)?.let { seat ->
            if (!seat.emotionIsShowing) {
                StringBuilder("xiaobaicb.onEmojiInSeat(")
                    .apply {
                        // A null userId arrives in the page as the quoted text "null", not as a
                        // JavaScript null.
                        append(jsStringLiteral(sender.userId))
                        append(", ")
                        append(sender.seatIndex)
                        append(", ")
                        append(jsStringLiteral(emoji.emojiCode))
                        append(", ")
                        append(jsStringLiteral(emoji.effectImg))
                        append(", ")
                        append(cumulativeCount)
                        append(", ")
                        // Only the first three draw numbers are sent. With a single draw number,
                        // the page receives value, null, null.
                        append(drawNumbers?.getOrNull(0)?.value)
                        append(", ")
                        append(drawNumbers?.getOrNull(1)?.value)
                        append(", ")
                        append(drawNumbers?.getOrNull(2)?.value)
                        append(")")
                    }.toString()
                    .let { (binding.secondRankIcon as WebView).evaluateJavascript(it, null) }
            }
        }
        // This runs even when the page call above was skipped.
        super.showSeatEmoji(sender, emoji, cumulativeCount, drawNumbers, dynamicEffectsUrl)
    }

    /**
     * JSONObject.quote adds double quotes and escapes quotes, backslashes and control characters.
     * Text such as a'b therefore stays one JavaScript string argument.
     */
    private fun jsStringLiteral(value: Any?): String = JSONObject.quote(value.toString())

    /**
     * The bytes are sent as NO_WRAP Base64 inside single quotes. The Base64 alphabet has no quotes
     * or line breaks, so the literal stays intact. An empty array arrives as ''.
     */
    override fun onBytesReceived(bytes: ByteArray) {
        val ctx = context

        if (ctx == null) {
            return
        }

        ("xiaobaicb.onReceivedFromServer('${Base64.encodeToString(bytes, Base64.NO_WRAP)}')")
            .let { (binding.secondRankIcon as WebView).evaluateJavascript(it, null) }
    }

    /**
     * The base highlight runs first, even without a context. Only the page update depends on the
     * fragment being attached.
     */
    override fun updateSeatHighlights() {
        super.updateSeatHighlights()

        val ctx = context

        if (ctx == null) {
            return
        }

        ("xiaobaicb.onSeatsChanged('${getSeatsJson().toBase64()}')")
            .let { (binding.secondRankIcon as WebView).evaluateJavascript(it, null) }
    }

    /**
     * When selfInfo is null, the page receives the encoding of the text "null" instead of an
     * object.
     */
    override fun updateAdminButton() {
        super.updateAdminButton()
        val ctx = context
        if (ctx == null) {
            return
        }
        ("xiaobaicb.onSelfChanged('${getSelfInfoJson().toBase64()}')")
            .let { (binding.secondRankIcon as WebView).evaluateJavascript(it, null) }
    }

    /**
     * Clears the lock state on the host activity. onActivityCreated and updateRoomState are the
     * methods that set it.
     */
    override fun onDestroy() {
        super.onDestroy()

        pasActivity?.isChannelLocked = null
        pasActivity?.lockedSeatUserIds = null

    }
    /**
     * Sets up the game WebView and switches the embedded chat to its compact mode. This needs the
     * binding from onCreateView, and the chat fragment only if it is already attached under
     * chat_message_container.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Any exception during WebView setup is printed and swallowed. The click listener and chat
        // setup below still run.
        try {
            // Starts as unlocked until updateRoomState reports otherwise.
            pasActivity?.isChannelLocked = false
            (binding.secondRankIcon as WebView).settings.javaScriptEnabled = true
            (binding.secondRankIcon as WebView).webChromeClient = RoomWebChromeClient(this, 0)

            // The interface is added before loadUrl so the loaded page finds garlerix. This method
            // leaves the WebView INVISIBLE, and this class never makes it visible again.
            if (currentChannel?.miniGameUrl != null) {
                // 向网页注入 garlerix 对象，供小游戏调用客户端
                (binding.secondRankIcon as WebView).addJavascriptInterface(
                    RoomJsBridge(this),
                    "garlerix"
                )
                (binding.secondRankIcon as WebView).visibility = View.INVISIBLE
                (binding.secondRankIcon as WebView).loadUrl(currentChannel?.miniGameUrl!!)
            } else {
                // With no URL, no game page is loaded, and later evaluateJavascript calls run
                // against a blank WebView.
                CommonUtils.showCommonToast("miniGameUrl == null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.roomName.setOnClickListener(ViewClickListener(this, 7))

        // 聊天区以小尺寸模式显示
        val chatFragment =
            childFragmentManager.findFragmentById(R.id.chat_message_container) as? PublicChatFragment
        // Replaces the chat fragment's arguments with a fresh bundle that holds only the display
        // mode.
        if (chatFragment != null) {
            val arguments = Bundle()
            val key = chatFragment.displayModeKey
            arguments.putSerializable(key, DisplayMode.ROOM_SIMPLE)
            chatFragment.arguments = arguments
            // This reads back the value just stored, so the mode is ROOM_SIMPLE. ROOM_FULL_SCREEN
            // is used only if the stored value is not a DisplayMode.
            chatFragment.displayMode =
                (chatFragment.requireArguments().get(key) as? DisplayMode) ?: DisplayMode.ROOM_FULL_SCREEN
            val adapter = chatFragment.view
                ?.findViewById<RecyclerView>(R.id.channel_message_rv)
                ?.adapter as? ChatMessageAdapter
            // The adapter exists only once the chat fragment's view has been created. Otherwise
            // only the fragment's own mode field changes.
            if (adapter != null) {
                adapter.displayMode = chatFragment.displayMode
                // Rebinds every row, since each row's layout depends on the display mode, and then
                // reloads the messages.
                adapter.notifyDataSetChanged()
                chatFragment.refreshMessages()
            }
        }

        (binding.modeTagText as SeekBar).setOnTouchListener(
            SeekBarTouchListener()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before the base call so that base code running in onViewCreated already sees the
        // banner.
        advertBanner = binding.roomId as RoomAdvertBanner
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Looks up every required view in a fixed order. missingId always holds the id currently being
     * searched for. A null result leaves the run block, and the exception below then names that
     * id's resource. For example, if fold_button is absent, the message names fold_button. A view
     * of the wrong type throws ClassCastException instead. Some views are looked up only to prove
     * they exist and are not kept.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_game_room, container, false)

        // 逐个查找必需控件，缺失时抛出带资源名的异常
        var missingId = R.id.assist_point
        run {
            val assistPoint = ViewFinder.findChildViewById(missingId, view) ?: return@run
            missingId = R.id.bottom_bar_fragment
            val bottomBarFragment =
                ViewFinder.findChildViewById(missingId, view) as FragmentContainerView? ?: return@run
            missingId = R.id.chat_message_container
            ViewFinder.findChildViewById(missingId, view) as FragmentContainerView? ?: return@run
            missingId = R.id.chat_message_unfold_layout
            ViewFinder.findChildViewById(missingId, view) as FrameLayout? ?: return@run
            missingId = R.id.fold_button
            val foldButton = ViewFinder.findChildViewById(missingId, view) ?: return@run
            missingId = R.id.game_web_view
            val gameWebView = ViewFinder.findChildViewById(missingId, view) as WebView? ?: return@run
            missingId = R.id.layout_small_rocket
            val layoutSmallRocket =
                ViewFinder.findChildViewById(missingId, view) as SmallRocketViewGroup? ?: return@run
            missingId = R.id.layout_small_rocket_card
            val layoutSmallRocketCard =
                ViewFinder.findChildViewById(missingId, view) as SmallSocketCardPopWindow? ?: return@run
            missingId = R.id.linearLayout4
            ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.ll_room_ranking
            val llRoomRanking = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.main_game_area
            val mainGameArea = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: return@run
            missingId = R.id.motionLayout
            val motionLayout = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: return@run
            missingId = R.id.ripple_animation_Ll1
            ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.ripple_animation_Ll2
            ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.ripple_animation_view
            val rippleAnimationView = ViewFinder.findChildViewById(missingId, view) as SeatView? ?: return@run
            missingId = R.id.ripple_animation_view1
            val rippleAnimationView1 = ViewFinder.findChildViewById(missingId, view) as SeatView? ?: return@run
            missingId = R.id.ripple_animation_view2
            val rippleAnimationView2 = ViewFinder.findChildViewById(missingId, view) as SeatView? ?: return@run
            missingId = R.id.ripple_animation_view3
            val rippleAnimationView3 = ViewFinder.findChildViewById(missingId, view) as SeatView? ?: return@run
            missingId = R.id.ripple_animation_view4
            val rippleAnimationView4 = ViewFinder.findChildViewById(missingId, view) as SeatView? ?: return@run
            missingId = R.id.ripple_animation_view5
            val rippleAnimationView5 = ViewFinder.findChildViewById(missingId, view) as SeatView? ?: return@run
            missingId = R.id.ripple_animation_view6
            val rippleAnimationView6 = ViewFinder.findChildViewById(missingId, view) as SeatView? ?: return@run
            missingId = R.id.ripple_animation_view7
            val rippleAnimationView7 = ViewFinder.findChildViewById(missingId, view) as SeatView? ?: return@run
            missingId = R.id.ripple_animation_view8
            val rippleAnimationView8 = ViewFinder.findChildViewById(missingId, view) as SeatView? ?: return@run
            missingId = R.id.room_advert_view
            val roomAdvertView = ViewFinder.findChildViewById(missingId, view) as RoomAdvertBanner? ?: return@run
            missingId = R.id.room_music_box
            val roomMusicBox = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.room_title
            val roomTitleView = ViewFinder.findChildViewById(missingId, view) ?: return@run
            // Only the room_title subtree is bound here, as a nested binding.
            val roomTitle = RoomRankingBinding.bind(roomTitleView)
            missingId = R.id.seekBar
            val seekBar = ViewFinder.findChildViewById(missingId, view) as SeekBar? ?: return@run
            missingId = R.id.tvRankingName
            val tvRankingName = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.unfold_icon
            ViewFinder.findChildViewById(missingId, view) as ImageFilterView? ?: return@run

            val root = view as ConstraintLayout
            // The arguments are positional, so their order must match the RoomRankingBinding
            // constructor exactly.
            binding = RoomRankingBinding(
                root, assistPoint, bottomBarFragment, foldButton, gameWebView,
                layoutSmallRocket, layoutSmallRocketCard, llRoomRanking, mainGameArea,
                motionLayout, rippleAnimationView, rippleAnimationView1, rippleAnimationView2,
                rippleAnimationView3, rippleAnimationView4, rippleAnimationView5,
                rippleAnimationView6, rippleAnimationView7, rippleAnimationView8,
                roomAdvertView, roomMusicBox, roomTitle, seekBar, tvRankingName
            )
            // This is reached only when every lookup succeeded, which guarantees binding is set
            // whenever a view is returned.
            return root
        }
        // Reached only after an early exit from the run block.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Pauses the WebView with the fragment, so it must not run before onCreateView has set
     * binding.
     */
    override fun onPause() {
        super.onPause()
        (binding.secondRankIcon as WebView).onPause()
    }

    /**
     * Resumes the page when the fragment returns to the foreground. This matches the pause above.
     */
    override fun onResume() {
        super.onResume()
        (binding.secondRankIcon as WebView).onResume()
    }

}
