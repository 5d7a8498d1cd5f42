/*
 * Provides the base for room screens: subclasses supply the concrete views through abstract
 * properties, and this class wires their clicks, fills them from Models.channelModel and the
 * current channel, and animates seats. onViewCreated registers the fragment with the hosting
 * RoomActivity through a weak reference, installs click handlers and the advert banner adapter,
 * then does a first refresh. onDestroy removes that registration only while it still points at
 * this instance. The public refresh, seat animation, emoji and socket card methods and the open
 * hooks are the entry points for later updates. Seat methods index seatViews by seat index, so the
 * array order must match the model's seat order.
 */
package com.aldavia.boba.room.template

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.android.billingclient.api.LiveDataHelpers
import com.drakeet.multitype.MultiTypeAdapter
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.controller.LifecycleTimer
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.item.RoomAdvertBanner
import com.aldavia.boba.room.rocket.weight.SmallRocketViewGroup
import com.aldavia.boba.room.rocket.weight.SmallSocketCardPopWindow
import com.aldavia.boba.room.seat.SeatView
import com.aldavia.boba.view.GiftRowView
import com.aldavia.boba.web.H5DialogFragment
import com.to.aboomy.pager2banner.IndicatorView
import com.garlerix.model.ChannelModel
import com.garlerix.model.CinemaModel
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import com.garlerix.model.UserIncompleteInfo
import com.garlerix.model.currentChannel

import java.lang.ref.WeakReference

import tv.danmaku.android.log.BLog

import app.pk.create.BannerAdapter
import app.gift.GiftDefaults
import app.room.tvcallbacks.EditRoomInfoAction
import app.room.tvcallbacks.DialogClickListener
import app.room.tvcallbacks.RoomTemplateAction
import app.gift.GiftRecord
import giftbus.GiftEvents
import giftevent.GiftBannerEvent
import app.icons.GifFrameTable
import imageload.loadImage
import rocket.SmallRocketDataBean
import viewext.dpToPx
import app.util.recycler.hide
import app.util.recycler.isVisible
import app.util.recycler.setDebouncedClick
import app.util.toast.NumberLookup
import app.util.toast.TickCountDownTimer
import widgets.fitStatusBar
import widgets.toW

/**
 * 房间 Fragment 模板类，视图由子类提供
 */
abstract class RoomTemplateFragment : Fragment() {

    // ========== 抽象视图引用 (由子类实现) ==========
    abstract val seatViews: Array<SeatView>
    abstract val titleView: TextView
    abstract val subtitleView: TextView
    abstract val socketCardWindow: SmallSocketCardPopWindow
    abstract val rocketView: SmallRocketViewGroup
    abstract val fragmentContainer: FragmentContainerView
    /**
     * Optional; when present it is hidden in onViewCreated.
     */
    abstract val emptyOverlay: FrameLayout?
    abstract val rankLayouts: Array<FrameLayout>
    /**
     * Parallel to rankLayouts: refreshRichRanking indexes rankAvatars and rankScores by
     * rankLayouts' indices, so both need at least as many entries.
     */
    abstract val rankAvatars: Array<CircleImageView>
    abstract val rankScores: Array<TextView>
    abstract val rankContainer: LinearLayout
    abstract val giftContainer: ConstraintLayout
    /**
     * Optional; when null, the avatar click handler and the avatar image loading are both skipped.
     */
    abstract val channelAvatar: CircleImageView?
    abstract val channelNameView: TextView
    abstract val labelView: TextView
    abstract val onlineCountView: TextView
    abstract val ownerIdView: TextView
    abstract val adminIcon: ImageView
    abstract val followButton: LinearLayout
    abstract val gameButton: LinearLayout
    abstract val coverIcon: ImageView
    abstract val passwordIcon: ImageView
    abstract val shareButton: LinearLayout
    abstract val settingsIcon: ImageView

    /**
     * The separate online count of the TV room's title; the other templates have none.
     */
    open val roomOnlineCountView: TextView?
        get() = null

    // ========== 可选视图引用 (子类可选实现) ==========
    var giftRow: GiftRowView? = null
    /**
     * Filled by refreshTopicView with the trimmed welcome message or the no-topics text; the topic
     * views below are skipped while null.
     */
    var welcomeText: TextView? = null
    var topicButton: View? = null
    var topicLabel: TextView? = null
    var topicIcon: View? = null
    var rippleLayoutFirst: LinearLayout? = null
    var rippleLayoutSecond: LinearLayout? = null
    var richRankArrow: ImageView? = null
    var advertBanner: RoomAdvertBanner? = null
    var webDialog: H5DialogFragment? = null

    // ========== 生命周期 ==========
    open fun onRoomStateChanged(isFirstCreate: Boolean, action: String) {}

    override fun onDestroy() {
        super.onDestroy()
        // The activity may already point at a newer template fragment; clearing only when the
        // reference is this instance keeps that newer registration intact.
        val fragmentRef = roomActivity?.templateRef?.get()
        if (fragmentRef == this) {
            roomActivity?.templateRef?.clear()
        }
    }

    /**
     * The topic entry is refreshed on every resume as well.
     */
    override fun onResume() {
        super.onResume()
        // 确保头麦状态每次回到房间页面都主动刷新一次
        updateSeatHighlights()
        refreshTopicView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both ripple rows are looked up by id in the inflated layout, replacing any value set
        // earlier; they stay null when the layout lacks the ids, and refreshChannelInfo then skips
        // them.
        rippleLayoutFirst = view.findViewById(R.id.ripple_animation_Ll1)
        rippleLayoutSecond = view.findViewById(R.id.ripple_animation_Ll2)
        // The weak reference lets the host reach this template without keeping the fragment alive;
        // onDestroy clears it again.
        roomActivity?.templateRef = WeakReference(this)
        giftRow?.setDebouncedClick(800) { showGiftRecordDialog() }

        // The music entry is made visible only while the music player is active; otherwise it
        // keeps the visibility from the layout.
        if (LiveDataHelpers.musicPlayer().active) {
            followButton.visibility = View.VISIBLE
        }
        followButton.setDebouncedClick(800) { handleFollowClick() }

        ownerIdView.text = "ID: ${Models.channelModel.channelOwner?.accountId}"
        // Same rule as updateAdminButton: shown for channel admins and above, or for a logged user
        // flagged as police; a null role or a null user hides it.
        adminIcon.visibility = if (Models.channelModel.selfInfo?.role?.isAtLeast(ChannelModel.Role.Admin) == true || Models.userModel.loggedUser?.isPolice == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // 设置点击事件
        gameButton.setDebouncedClick(800) { showGameSelectDialog() }
        coverIcon.setDebouncedClick(800) { showChangeChannelCoverDialog() }
        giftContainer.setDebouncedClick(800) { showOwnerAccountInfo() }
        channelAvatar?.setDebouncedClick(800) { showChannelChangeAvatarDialog() }
        shareButton.setDebouncedClick(800) { copyChannelInfo() }

        // 初始化显示
        refreshChannelInfo()
        refreshRichRanking()
        // The rocket view's third value is passed in the userId position of
        // handleSocketCardAction, while alias keeps its empty default.
        rocketView.setOnSmallRocketUpdateListener { type, anchorView, time ->
            handleSocketCardAction(type, anchorView, time)
        }
        emptyOverlay?.visibility = View.GONE
        // This setup must run before refreshAdvertBanner below, which casts banner.adapter to
        // MultiTypeAdapter and needs the adapter installed here.
        advertBanner?.let { banner ->
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                bottomMargin = dpToPx(1.0f).toInt()
            }
            val indicatorView = IndicatorView(requireContext())
            // Unselected dots are white with 0x66 alpha; the selected color -1 is opaque white as
            // an ARGB int, and dots sit 6 dp apart.
            indicatorView.setIndicatorColor(Color.parseColor("#66ffffff"))
            indicatorView.setIndicatorSelectorColor(-1)
            indicatorView.setIndicatorStyle(0)
            indicatorView.setIndicatorSpacing(dpToPx(6.0f))
            // The selected dot keeps the same 2.5dp radius.
            indicatorView.setIndicatorRadius(2.5f)
            indicatorView.setParams(layoutParams)
            // 替换旧的指示器
            banner.setIndicator(indicatorView)
            // Pages turn automatically every 3000 ms.
            banner.setAutoPlay(true)
            banner.setAutoTurningTime(3000L)
            val adapter = MultiTypeAdapter()
            // BannerAdapter binds any item (ItemBinder is a delegate of Any), so the class is widened.
            @Suppress("UNCHECKED_CAST")
            adapter.register(
                ChannelModel.Banner::class.java as Class<Any>, BannerAdapter(onBannerClick = { banner ->
                })
            )
            banner.adapter = adapter
        }
        refreshAdvertBanner()

        // An empty id is sent when no channel is current; the result is handed to UiActionLambda
        // together with this fragment.
        Models.channelModel.getMillionRocketList(currentChannel?.channelId ?: "") { bean ->
            app.boba.callbacks.UiActionLambda(this, 6)(bean)
        }

        val rootView = this.view
        if (rootView != null) {
            // Both header rows are adjusted by fitStatusBar when the layout has them; missing ids
            // are skipped.
            rootView.findViewById<View>(R.id.linearLayout3)?.fitStatusBar()
            rootView.findViewById<View>(R.id.linearLayout4)?.fitStatusBar()
            // 条幅未约束顶部时同样处理
            val params = advertBanner?.layoutParams as? ConstraintLayout.LayoutParams
            // -1 is ConstraintLayout's UNSET value, so the banner is adjusted only when its top is
            // attached to neither side of another view; a banner outside a ConstraintLayout fails
            // the cast and is left as is.
            if (params != null && params.topToTop == -1 && params.topToBottom == -1) {
                advertBanner?.fitStatusBar()
            }
        }
    }

    // ========== UI更新方法 ==========

    fun refreshChannelInfo() {
        // Also refreshes the topic, through updateAdminButton.
        updateAdminButton()
        channelNameView.text = currentChannel?.channelName
        labelView.text = currentChannel?.labelName ?: ""
        // With no current channel the count shows 0, formatted through toW.
        onlineCountView.text = (currentChannel?.onlineCount ?: 0).toW()
        // Layout type 4 hides both ripple rows; any other type, or no channel at all, shows them.
        if (currentChannel?.layoutType == 4) {
            rippleLayoutFirst?.visibility = View.GONE
            rippleLayoutSecond?.visibility = View.GONE
        } else {
            rippleLayoutFirst?.visibility = View.VISIBLE
            rippleLayoutSecond?.visibility = View.VISIBLE
        }
        // TextUtils.isEmpty treats null and "" alike, so a channel without a password, or no
        // channel, hides the lock icon.
        if (TextUtils.isEmpty(currentChannel?.channelPwd)){
            passwordIcon.visibility = View.GONE
        } else {
            passwordIcon.visibility = View.VISIBLE
        }
        channelAvatar?.let { GlideUtils.shopImageOfGlide(context, currentChannel?.iconUrl, it) }
        refreshTopicView()
    }

    /**
     * Starts or stops the ripple around one seat. Types above 5 on an occupied seat whose prohibit
     * icon is not visible start it once and stamp lastUpdateTime; any other call stops it only
     * after 600 ms without such a start. Example: a start at t=1000 ms and a stop call at t=1400
     * leave it running; a stop call at t=1700 ends it.
     */
    fun toggleSeatAnimation(type: Int, seatID: Int?) {
        // A null or out-of-range seat index is ignored.
        if (seatID == null || seatID !in seatViews.indices) return
        val seatView = seatViews.getOrNull(seatID) ?: return
        // The seat model is read by the same index as the view, so seatViews order must match
        // channelSeats.
        if (type > 5 && !(seatView.prohibitIcon?.visibility == View.VISIBLE) && Models.channelModel.channelSeats?.getOrNull(seatID)?.seatedUser != null) {
            // isLoading keeps the animators from being restarted on each repeated start call.
            if (!seatView.isLoading) {
                // Each ripple circle must hold its ObjectAnimator in its tag.
                seatView.rippleCircles.forEach {
                    it.visibility = View.VISIBLE
                    (it.tag as ObjectAnimator).start()
                }
                seatView.isLoading = true
            }
            seatView.lastUpdateTime = System.currentTimeMillis()
        } else {
            if (seatView.isLoading && seatView.isLoading && seatView.lastUpdateTime < System.currentTimeMillis() - 600L) {
                // The list is reversed in place before the animators are ended, so its order flips
                // on every stop.
                seatView.rippleCircles.reverse()
                seatView.rippleCircles.forEach {
                    it.visibility = View.INVISIBLE
                    (it.tag as ObjectAnimator).end()
                    (it.tag as ObjectAnimator).cancel()
                }
                seatView.isLoading = false
            }
        }
    }

    open fun onTimerTick(time: Long) {}

    open fun onPlayingChanged(playing: Boolean) {
    }

    open fun onPlayPositionChanged(time: Long) {
    }

    open fun onCinemaStateChanged(result: CinemaModel.CinemaPlayerStateInfo) {
    }

    open fun onLockChanged(locked: Boolean) {
    }

    open fun onSeatCountChanged(seatCount: Int) {
    }

    open fun onBytesReceived(data: ByteArray) {
    }

    /**
     * Plays an emoji effect on the seat of the given user. Nothing happens when the user is not
     * seated or the seat already shows an emotion. Number emojis roll one or three digits, the
     * dice steps through a frame table, and other emojis load a Lottie or GIF effect from
     * effectImg.
     */
    open fun showSeatEmoji(
        user: UserIncompleteInfo,
        emoji: MainModel.OnlineConfig.SeatEmoji,
        userId: Int?,
        numberList: List<ChannelModel.DrawNumber>?,
        userName: String?
    ) {
        val receiver = user.userId
        // 骰子动画额外播放的轮数
        val extraRounds = if (userId != null && userId > 1) userId - 1 else 0
        val onEmojiEnd: () -> Unit = {}
        val receiverSeatID = Models.channelModel.findInSeats(receiver)?.seatIndex
        // An unseated receiver yields index -1, which getOrNull turns into null, ending the call.
        val receiverSeat = seatViews.getOrNull(receiverSeatID ?: -1) ?: return

        // 正在放emoji，先忽略
        if (receiverSeat.emotionIsShowing) return

        when (emoji.emojiCode) {
            "GIF_1Number",                // 1个数字
            "GIF_3Numbers" -> {             // 3个数字
                // Only lists of exactly one or three numbers are accepted; null or any other size
                // shows nothing.
                if (numberList == null || numberList.size != 1 && numberList.size != 3) {
                    return
                }

                val switcherView = receiverSeat.drawNumberSwitcher

                //数字容器显示
                val onNumbersEnd = {
                    receiverSeat.drawNumberContainer.visibility = View.GONE
                    onEmojiEnd()
                }
                switcherView.visibility = View.VISIBLE

                val isOneNumber = numberList.size == 1
                // add a child view
                switcherView.removeAllViews()
                val bg = switcherView.numberImage
                val params =
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT)
                params.gravity = Gravity.CENTER
                switcherView.addView(bg, params)

                // add digit number views
                if (isOneNumber) {
                    switcherView.addSwitcher(switcherView.focusSwitcher)
                } else {
                    switcherView.addSwitcher(switcherView.leftSwitcher)
                    switcherView.addSwitcher(switcherView.centerSwitcher)
                    switcherView.addSwitcher(switcherView.rightSwitcher)
                }

                val isSingle = numberList.size == 1
                // A single number uses the default table; otherwise color 0 maps to red, 1 to blue
                // and any other value to green. An index outside the chosen table falls back to 0.
                // Example: number 4 with color 1 resolves to blueNumbers[4].
                val targetNumbers = numberList.map {
                    val numbers =
                        if (isSingle) NumberLookup.defaultNumbers else when (it.color) {
                            0 -> NumberLookup.redNumbers
                            1 -> NumberLookup.blueNumbers
                            else -> NumberLookup.greenNumbers
                        }
                    if (it.number in 0..numbers.lastIndex) numbers[it.number] else 0
                }

                //单个数字
                if (isOneNumber) {
                    bg.setImageResource(R.drawable.emoji_seat_one_bg)
                    // The digit flips to a random default image on each tick for 1200 ms, then
                    // settles on its target and hides the number container.
                    TickCountDownTimer(1200L, { _, _ ->
                        switcherView.focusSwitcher.setImageResource(NumberLookup.defaultNumbers.random())
                    }, {
                        switcherView.focusSwitcher.setImageResource(targetNumbers[0])
                        onNumbersEnd()
                    }).start()
                } else {
                    //三个数字
                    bg.setImageResource(R.drawable.emoji_seat_three_bg)
                    // While rolling, each of the three digits draws random images from the table
                    // for its own color.
                    val leftNumbers = NumberLookup.numbersForColor(numberList[0].color)
                    val centerNumbers = NumberLookup.numbersForColor(numberList[1].color)
                    val rightNumbers = NumberLookup.numbersForColor(numberList[2].color)
                    // The three timers end at 600, 900 and 1200 ms, so the digits settle left to
                    // right, and only the last one hides the container.
                    TickCountDownTimer(600L, { _, _ ->
                        switcherView.leftSwitcher.setImageResource(leftNumbers.random())
                    }, {
                        switcherView.leftSwitcher.setImageResource(targetNumbers[0])
                    }).start()
                    TickCountDownTimer(900L, { _, _ ->
                        switcherView.centerSwitcher.setImageResource(centerNumbers.random())
                    }, {
                        switcherView.centerSwitcher.setImageResource(targetNumbers[1])
                    }).start()
                    TickCountDownTimer(1200L, { _, _ ->
                        switcherView.rightSwitcher.setImageResource(rightNumbers.random())
                    }, {
                        switcherView.rightSwitcher.setImageResource(targetNumbers[2])
                        onNumbersEnd()
                    }).start()
                }
                // The container is shown after the timers start; their end callbacks hide it
                // again.
                receiverSeat.drawNumberContainer.visibility = View.VISIBLE
            }
            "GIF_Dice" -> {
                receiverSeat.gifContainer?.visibility = View.VISIBLE
                val emojiCode = emoji.emojiCode ?: ""
                // This branch requires the seat to have a gifView.
                val gifView = receiverSeat.gifView!!
                val onDiceEnd = {
                    receiverSeat.gifContainer?.visibility = View.GONE
                    onEmojiEnd()
                }
                // Without a frame table the timer still runs its rounds and ends, but no frame is
                // drawn.
                val frames = GifFrameTable.gifFrames[emojiCode] as IntArray?
                val lifecycleOwner = receiverSeat.context as? LifecycleOwner
                // Without a LifecycleOwner context no timer starts and no frames play.
                if (lifecycleOwner != null) {
                    var frameIndex = 0
                    var round = 0
                    // 每 80ms 切换一帧
                    LifecycleTimer(80L).start(lifecycleOwner) {
                        if (frames != null && frameIndex < frames.size) {
                            gifView.setImageResource(frames[frameIndex++])
                        } else if (round < extraRounds) {
                            round++
                            frameIndex = 0
                        } else if (round == extraRounds) {
                            round++
                            onDiceEnd()
                            // The dice has ended: returning true stops the timer.
                            return@start true
                        }
                    }
                }
            }
            else -> {
                BLog.d("loadEmoji", "load effectImg ${emoji.effectImg}")
                if (emoji.isLottie) {
                    receiverSeat.gifContainer?.visibility = View.VISIBLE
                    receiverSeat.lottieView?.let { lottie ->
                        val imageUrl = emoji.effectImg
                        val onLottieEnd = {
                            receiverSeat.gifContainer?.visibility = View.GONE
                            onEmojiEnd()
                        }
                        // A null or blank URL skips loading and hides the container at once.
                        if (imageUrl != null && !imageUrl.isBlank()) {
                            val task = LottieCompositionFactory.fromUrl(lottie.context, imageUrl)
                            task.addListener { composition ->
                                (lottie as? LottieAnimationView)?.run {
                                    setComposition(composition)
                                    // The listener removes itself on end, so later plays on the
                                    // same view do not call onLottieEnd again.
                                    addAnimatorListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            removeAnimatorListener(this)
                                            onLottieEnd()
                                        }
                                    })
                                    playAnimation()
                                }
                            }
                            // A failed download hides the container as well.
                            task.addFailureListener { onLottieEnd() }
                        } else onLottieEnd()
                    }
                } else if (emoji.isGif) {
                    receiverSeat.gifContainer?.visibility = View.VISIBLE
                    receiverSeat.gifView?.let {
                        loadImage(it, emoji.effectImg, null, true, null, 46)
                    }
                    val onGifEnd = { onEmojiEnd() }
                    // The GIF is shown for a fixed 2600 ms whatever its own length; this line
                    // needs the seat to have a gifView.
                    receiverSeat.gifView!!.postDelayed({
                        receiverSeat.gifContainer?.visibility = View.GONE
                        onGifEnd()
                    }, 2600L)
                }
            }
        }
    }

    /**
     * Shows the most recent record of the shared gift ring buffer in giftRow. With isFirstInit
     * false it also queues a GiftBannerEvent for the animation; onJoined passes true, so joining
     * only fills the row.
     */
    fun showGiftBanner(isFirstInit: Boolean) {
        val records = GiftDefaults.defaultInstance
        val items = records.items as Array<GiftRecord?>
        // 环形缓冲：写满时最新一条在 head 之前，否则在 head - 1
        var index = if (items.lastOrNull() != null) items.size else records.count
        // Example with 5 slots: when full and count is 2, index becomes 4 and slot (2 + 4) % 5 = 1
        // is read; when not full with count 3, slot 2 is read. A count of 0 on a non-full buffer
        // gives -1, which getOrNull turns into null.
        index--
        val latestRecord = items.getOrNull(if (items.lastOrNull() != null) (records.count + index) % items.size else index)
        val sender = latestRecord?.sender
        val target = latestRecord?.target

        // 如果没有数据，隐藏布局
        if (latestRecord == null || sender == null || target == null) {
            // INVISIBLE keeps the row's space in the layout.
            giftRow?.visibility = View.INVISIBLE
            return
        }
        // 显示礼物
        giftRow?.visibility = View.VISIBLE
        giftRow?.apply {
            val tvSender = findViewById<TextView>(R.id.tvSender)
            val tv2 = findViewById<TextView>(R.id.tvTarget)
            val tv3 = findViewById<TextView>(R.id.tvGiftName)
            tvSender?.text = sender.nickName ?: ""
            tv2?.text = target.nickName ?: ""
            // Name and count are joined with "*", for example "Rose*3".
            tv3?.text = "${latestRecord.giftName}*${latestRecord.giftCount}"
        }

        // 发送动画事件
        if (!isFirstInit) {
            GiftEvents.queue.push(GiftBannerEvent(sender, target, latestRecord.giftName,
                latestRecord.giftCount, latestRecord.giftIconUrl))
        }
    }

    /**
     * Fills each rank slot from richUserRanks by position; slots without data are hidden and get a
     * no-op click listener that replaces any earlier one. The arrow is shown only when every slot
     * has data.
     */
    fun refreshRichRanking() {
        var allVisible = true
        for (index in rankLayouts.indices) {
            val data = Models.channelModel.richUserRanks.getOrNull(index)
            if (data != null) {
                rankLayouts[index].visibility = View.VISIBLE
                rankLayouts[index].setOnClickListener { showRichRankUser(data) }
                GlideUtils.shopImageOfGlide(activity, data.avatarUrl, rankAvatars[index])
                rankScores[index].text = data.giftValue.toW()
            } else {
                rankLayouts[index].visibility = View.GONE
                rankLayouts[index].setOnClickListener {}
                allVisible = false
            }
        }
        richRankArrow?.visibility = if (allVisible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the trimmed welcome message, cut after 10 characters, and sets the topic entry by the
     * user's role; with no channel nothing changes. Example: "Welcome to our room" becomes
     * "Welcome to...".
     */
    fun refreshTopicView() {
        if (currentChannel == null) return
        val welcomeMessage = currentChannel!!.welcomeMessage.trim()
        welcomeText?.text = if (welcomeMessage.length > 10) {
            "${welcomeMessage.take(10)}..."
        } else {
            welcomeMessage
        }
        when (Models.channelModel.selfInfo?.role) {
            // Owner, admin and super admin roles always get the edit entry, even for an empty
            // topic. Other roles get the view entry only when a topic exists.
            ChannelModel.Role.Owner, ChannelModel.Role.Admin, ChannelModel.Role.SuperAdmin -> {
                if (welcomeMessage.isEmpty()) {
                    welcomeText?.text = resources.getString(R.string.boba_no_topics)
                }
                topicLabel?.text = resources.getString(R.string.boba_edit_topic)
                topicIcon?.setBackgroundResource(R.drawable.room_illustrate_edit)
                topicIcon?.visibility = View.VISIBLE
                topicButton?.setOnClickListener {
                    DialogClickListener(this, 0).onClick(it)
                }
            }
            else -> {
                if (welcomeMessage.isNotEmpty()) {
                    topicLabel?.text = resources.getString(R.string.boba_see_topic)
                    topicIcon?.setBackgroundResource(R.drawable.room_illustrate_look)
                    topicIcon?.visibility = View.VISIBLE
                    topicButton?.setOnClickListener {
                        DialogClickListener(this, 1).onClick(it)
                    }
                } else {
                    welcomeText?.text = resources.getString(R.string.boba_no_topics)
                    topicLabel?.text = ""
                    // Resource 0 removes the icon's background.
                    topicIcon?.setBackgroundResource(0)
                    topicIcon?.visibility = View.GONE
                    // The empty listener replaces the earlier one, so the button does nothing.
                    topicButton?.setOnClickListener {}
                }
            }
        }
    }

    // 处理小火箭卡片弹窗的显示/隐藏/更新
    fun handleSocketCardAction(type: Int, anchorView: View, userId: Long = 0L, alias: String = "") {
        // Type 1 shows the card, 2 hides it or relayouts it, 3 updates the countdown; other types
        // are ignored. The card's bound user is matched against the SmallRocketDataBean in the
        // anchor's tag.
        when (type) {
            // Showing is skipped when the card is already visible for the same user; a missing tag
            // and missing bound data also compare equal, so that case is skipped too.
            1 -> {
                // 显示逻辑
                if (socketCardWindow.isVisible() && socketCardWindow.bindData?.userId == (anchorView.tag as? SmallRocketDataBean)?.userId) return

                val info = anchorView.tag as? SmallRocketDataBean
                // Data is bound before the fade check, so a delayed show already displays the new
                // user.
                socketCardWindow.bind(info, userId)

                // 检查窗口动画是否正在执行
                if (socketCardWindow.fadeOutAnimator?.isRunning == true) {
                    // 等待动画完成后再显示
                    socketCardWindow.postDelayed({
                        // The delay is the fade-out's duration, read when posting, or 100 ms if
                        // the animator is null by then.
                        socketCardWindow.showAt(anchorView)
                    }, socketCardWindow.fadeOutAnimator?.duration ?: 100L)
                    return
                }

                // 如果没有在运行动画，直接显示
                socketCardWindow.showAt(anchorView)
            }
            2 -> {
                if (socketCardWindow.isVisible()) {
                    // A request for the bound user hides the card; for another user the card is
                    // only relaid out once the current message has run.
                    if (socketCardWindow.bindData?.userId == (anchorView.tag as? SmallRocketDataBean)?.userId) {
                        socketCardWindow.hide()
                    } else {
                        socketCardWindow.post { socketCardWindow.requestLayout() }
                    }
                }
            }
            3 -> {
                // Only a visible card for the same user gets the new remaining time.
                if (socketCardWindow.isVisible() && socketCardWindow.bindData?.userId == (anchorView.tag as? SmallRocketDataBean)?.userId) {
                    // 仅更新剩余时长
                    socketCardWindow.updateDownTime(userId, alias)
                }
            }
        }
    }

    // ========== 辅助方法 ==========
    val roomActivity: RoomActivity?
        get() = activity as? RoomActivity

    // ========== 点击 (handled by RoomTemplateAction / EditRoomInfoAction) ==========
    /** Gift row: the gift list. */
    fun showGiftRecordDialog() = RoomTemplateAction(this, 6).invoke()

    /** Music box button: asks for audio read permission, then opens the music box. */
    fun handleFollowClick() = RoomTemplateAction(this, 1).invoke()

    /** Online count: the room ranking. */
    fun showGameSelectDialog() = RoomTemplateAction(this, 2).invoke()

    /** Ping icon: edits the room info (admins and police only). */
    fun showChangeChannelCoverDialog() = EditRoomInfoAction(this).invoke()

    /** Title area: the room detail. */
    fun showOwnerAccountInfo() = RoomTemplateAction(this, 4).invoke()

    /** Room avatar: the room detail. */
    fun showChannelChangeAvatarDialog() = RoomTemplateAction(this, 5).invoke()

    /** Mode tag: the room title menu (share, minimise, quit). */
    fun copyChannelInfo() = RoomTemplateAction(this, 3).invoke()

    /** A rich ranking slot: that user's card. */
    fun showRichRankUser(user: MainModel.UserInRankings) {
        roomActivity?.showUserInfoCard(user.userId)
    }

    // ========== 供 RoomActivity 调用 ==========
    fun pingIcon(): ImageView = coverIcon

    /**
     * These accessors return subclass views under the names the host uses: pingIcon is coverIcon,
     * pingText is titleView, roomIdText is ownerIdView and musicView is followButton.
     */
    fun pingText(): TextView = titleView

    fun seatViews(): Array<SeatView> = seatViews

    fun bottomBarContainer(): FragmentContainerView = fragmentContainer

    fun rocketCardPopWindow(): SmallSocketCardPopWindow = socketCardWindow

    fun roomIdText(): TextView = ownerIdView

    fun musicView(): View = followButton

    /**
     * requireView throws before the view is created or after it is destroyed.
     */
    fun contentView(): View = requireView()

    /** Called after the room background was reloaded; templates that draw over it may react. */
    open fun onBackgroundUpdated() {}

    /**
     * Refreshes channel info, admin icon and topic, then the seat highlight marks.
     */
    fun refreshSeats() {
        refreshChannelInfo()
        updateSeatHighlights()
    }

    /** Called once the room is joined. */
    fun onJoined() {
        refreshChannelInfo()
        refreshRichRanking()
        // true fills the gift row without queueing a banner animation.
        showGiftBanner(true)
    }

    /**
     * 根据麦位心动值刷新最高/最低标记
     */
    open fun updateSeatHighlights() {
        // Among the first eight seats, marks the one with the most love and the single one with
        // the least; empty seats count as 0. A tie for the highest goes to the earliest seat,
        // since maxByOrNull keeps the first match, and a tied lowest gets no mark. Example: counts
        // 10,5,5,5,5,5,5,2 mark seat 0 highest and seat 7 lowest; 10 followed by seven zeros marks
        // only seat 0.
        try {
            if (Models.channelModel.currentChannel == null) return
            // 前 8 个麦位
            val seats = Models.channelModel.channelSeats?.slice(0..7)
            val mostLoved = seats?.maxByOrNull { it.seatedUser?.loveCount ?: 0}
            val leastLove = seats?.minByOrNull { it.seatedUser?.loveCount ?: 0 }
            val sameCount = seats?.count { (it.seatedUser?.loveCount ?: 0) == (leastLove?.seatedUser?.loveCount ?: 0) }
            // An empty seat never gets the highest mark, so eight empty seats give no marks at
            // all.
            val maxIndex = if (mostLoved?.seatedUser != null) mostLoved.seatIndex else null
            val minIndex = if (sameCount == 1 && leastLove != null) leastLove.seatIndex else null
            seatViews.forEach {
                // Every seat view receives both indexes and picks its own mark; one seat is never
                // marked both highest and lowest.
                it.bindSeat(maxIndex, if (maxIndex == minIndex) null else minIndex)
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 刷新房管状态
     */
    open fun updateAdminButton() {
        // Refreshes the topic first, since the topic entry depends on the same role.
        refreshTopicView()
        adminIcon.visibility = if (Models.channelModel.selfInfo?.role?.isAtLeast(ChannelModel.Role.Admin) == true || Models.userModel.loggedUser?.isPolice == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * 刷新活动条幅
     */
    fun refreshAdvertBanner(){
        advertBanner?.let { banner ->
            val adapter = banner.adapter as MultiTypeAdapter
            adapter.items = Models.channelModel.activityBanners ?: emptyList()
            adapter.notifyDataSetChanged()
            val bannerList = Models.channelModel.activityBanners
            if (!bannerList.isNullOrEmpty()) {
                val features = Models.channelModel.features
                // The banner is shown only when there are banners and features are absent or
                // enable activity banners. In every other case it is hidden.
                if (features == null || features.activityBannerEnable) {
                    banner.visibility = View.VISIBLE
                    return
                }
            }
            banner.visibility = View.GONE
        }
    }
}
