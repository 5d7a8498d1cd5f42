/*
 * Runs the room screen: it enters or creates a channel through the shared Models.channelModel,
 * shows a seat-layout template fragment chosen by channel type, and plays gift, banner, entrance
 * and privilege-card effects over it. onCreate commits a chat template, picks the join path from
 * the joinMethod extra and starts the gift and PK observers. A successful join goes through
 * onJoinedRoom, which plays the entrance effect and calls refreshRoom. onResume registers this
 * activity with RoomEventHandler and refreshes again. Most UI work goes through
 * templateFragment(), which yields null unless the weakly held template is at least CREATED, so
 * callers skip quietly when no template is live.
 */
package com.aldavia.boba.room

import com.aldavia.boba.view.GIftEffectView
import android.Manifest
import app.pk.PkResultDialog
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.XBBaseDialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.util.AppUtils
import bindings.ActivityRoomBinding
import app.adapter.ForwardingAdapter
import callbacks.DelegatingCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseActivity
import com.aldavia.boba.common.FullBroadcastView
import com.aldavia.boba.room.detail.RoomDetailFragmentDialog
import com.aldavia.boba.room.dialog.EditRoomInfoDialog
import com.aldavia.boba.room.dialog.PelmeRelDialog
import app.room.dialog.GiftPanelCallback
import com.aldavia.boba.room.dialog.RoomSetInfoDialog
import com.aldavia.boba.room.dialog.UserInfoCardDialogNew
import com.aldavia.boba.room.template.ChatRoomTemplateFragment
import com.aldavia.boba.room.template.GameRoomTemplateFragment
import com.aldavia.boba.room.template.PKRoomTemplateFragment
import com.aldavia.boba.room.template.RoomTemplateFragment
import com.aldavia.boba.room.template.TvRoomTemplateFragment
import com.aldavia.boba.room.template.bottomBar.BottomBarFragment
import com.aldavia.boba.user.login.LoginDialog
import com.garlerix.model.ChannelModel
import com.garlerix.model.ChannelNameBankItem
import com.garlerix.model.EffectSourceType
import com.garlerix.model.Logger
import com.garlerix.model.Models
import com.garlerix.model.PKModel
import com.garlerix.model.Persistent
import com.garlerix.model.SendGiftBroadcast
import com.garlerix.model.UserIncompleteInfo
import com.garlerix.model.UserModel
import com.garlerix.model.incomplete
import com.garlerix.model.loggedUser
import app.payment.ui.LoadingDialog
import app.gift.EntranceCallback
import app.gift.EntranceRunnable
import app.gift.GiftDefaults
import app.gift.GiftEffectManager
import app.gift.SendGiftTargetsCallback
import app.emoji.EmojiMap
import app.listener.FunctionObserver
import app.coroutine3.ImageCache
import app.image5.ImageLoading
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import app.icons.RankIconTable
import listeners.KeyboardLayoutListener
import app.core.EventType
import app.core.GuestContext
import navigation.NoticeHelper
import app.core.RoomEventHandler
import navigation.registerStartCallback
import navigation.registerStopCallback
import app.user.callbacks.StringEventObserver
import app.priletec.PkInviteViewModel
import app.room.dialog.ClickHost
import app.room.dialog.DispatchTaskLambda
import app.room.dialog.RoomActionTask
import app.room2.GiftAppendedRef
import app.room2.GiftClearRef
import app.room2.GiftViewModel
import app.room2.PageEffectsHandler
import roomui.PingLevel
import app.room2.PrivilegeCardAnimator
import app.room2.RankLabelRotator
import app.room2.ResultToastRef
import app.room2.RoomActionRunnable
import app.room2.PelmeRelHandler
import app.room2.RoomLiveObserver
import app.room2.RoomOrientationListener
import app.room2.RoomRefreshClickListener
import app.room2.RoomResultHandler
import roomui.SeatConstants
import app.room2.SelectDialog2
import app.room2.ShowToastFunction
import app.room2.UiActionHandler
import app.text.spans.DrawableSpan
import app.text.spans.NoOpClickSpan
import app.text.spans.SwitchLambda
import statusbar.StatusBarUtils
import templates.RoomActivityFunctions
import ping.PingUtils
import tv.danmaku.android.log.BLog
import viewext.isShowingSafe
import viewext.setOnSingleClickListener
import app.util.toast.CommonUtils
import app.util.toast.UserIdClickableSpan

/**
 * As a ClickHost it hands out pageCallbackAction through pageCallback(); the rest of its work is
 * reached through the public methods and their one-line aliases near the end.
 */
class RoomActivity: BaseActivity(), ClickHost {
    var loadingDialog: LoadingDialog? = null
    /**
     * User ids checked in joinSeat: while lockWheatBySelf is true and the logged-in user already
     * sits on a seat, an id in this array gets a toast instead of a seat change.
     */
    var lockWheatBySelfMaskList: Array<String>? = null
    /**
     * Backing storage of channelNameBankItems; null until something assigns it.
     */
    var cachedItems: List<ChannelNameBankItem>? = null
    /**
     * The mini-game id the current template was built for; updateTemplate replaces the template
     * when the channel's miniGameId differs, even if the template type is unchanged.
     */
    var currentMiniGameId: Int? = null
    /**
     * Exists only while the template type is WatchTv: updateOrientation creates and enables it,
     * and updateOrientation and onDestroy disable it and set it to null.
     */
    var orientationListener: RoomOrientationListener? = null
    /** The device posture (upright or upside down) the orientation listener last acted on. */
    var pendingFlag = false
    /** Tag of this screen's log lines. */
    val logTag = "RoomActivity"
    val tag: String
        get() = logTag
    var observerCancelled: Boolean? = null
    /**
     * Backing storage of dialogHelper.
     */
    var pkResultDialog: PkResultDialog? = null
    /**
     * Assigned in onCreate after the content view is set; calling showPrivilegeCard before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var privilegeCardPlayer: PrivilegeCardAnimator
    var roomSetInfoDialog: RoomSetInfoDialog? = null
    var lastClickTime = 0L
    var lastSendTime = 0L
    var roomDetailDialog: RoomDetailFragmentDialog? = null
    /**
     * Bound in onCreate; onSendGift hands it to SendGiftTargetsCallback as the layer for the
     * simple icon animation toward the seats.
     */
    lateinit var roomAnimationLayout: FrameLayout
    /**
     * These four views are bound in onCreate with requireViewById, and the back view gets a
     * RoomRefreshClickListener there.
     */
    lateinit var roomRectifyLl: LinearLayout
    lateinit var roomRectifyBack: ImageView
    lateinit var roomRectifyText: TextView
    lateinit var roomRectifyTime: TextView
    var pelmeRelDialog: PelmeRelDialog? = null
    /**
     * Banner view: onSendGift offers one queue entry per gift target and starts it when no
     * animation set is running.
     */
    lateinit var presentNotifyView: FullBroadcastView
    var appCompatDialog: androidx.appcompat.app.AppCompatDialog? = null
    /**
     * Work waiting for the microphone permission: joinSeat stores it before requesting code 100,
     * and onRequestPermissionsResult runs it only if granted, then clears it either way.
     */
    var permissionAction: RoomActionTask? = null

    /**
     * Inflated on first access; onCreate passes its root to setContentView before the
     * requireViewById lookups, which search the content view and would fail without it.
     */
    val binding by lazy { ActivityRoomBinding.inflate(layoutInflater) }

    // The template fragment currently shown in the seat layout
    var templateRef = WeakReference<RoomTemplateFragment?>(null)
    /**
     * Activity-scoped, created on first use; onCreate resets its lists and starts the gift loads
     * into it.
     */
    private val giftViewModel by lazy { ViewModelProvider(this)[GiftViewModel::class.java] }
    /**
     * Activity-scoped; onCreate observes its cached invite requests and toast messages.
     */
    private val pkInviteViewModel by lazy { ViewModelProvider(this)[PkInviteViewModel::class.java] }
    /**
     * Its contents are copied into the lastIds of every gift panel that showGiftDialog opens.
     */
    val lastIds = ArrayList<Long>()
    /**
     * Shared player for gift and entrance effects; effectQueue exposes the same instance.
     */
    val effectManager = GiftEffectManager()
    /**
     * Only the value true takes part in the seat check in joinSeat; false and null both let the
     * user change seats.
     */
    var lockWheatBySelf: Boolean? = false
    var currentIndex = -1
    /**
     * Removed from the template content view's callbacks in onDestroy.
     */
    val rankLabelRunnable = RankLabelRotator(this)
    /**
     * Also removed from the template content view's callbacks in onDestroy.
     */
    val delayedRunnable = RoomActionRunnable(this, 1)
    /**
     * Starts as ChatRoom, the same template onCreate commits, so updateTemplate swaps fragments
     * only when the channel needs another type or a different mini-game id.
     */
    var templateType = RoomTemplateType.ChatRoom
    /**
     * Built once, so each pageCallback() call returns the same function instance.
     */
    private val pageCallbackAction: () -> Unit = RoomActivityFunctions(this, 2)

    /**
     * Any success is treated as a Create join, so the entrance effect plays; a failure goes to
     * exitRoom, which shows the message only when it is not empty.
     */
    fun onJoinResult(message: String, success: Boolean) {
        if (success) {
            onJoinedRoom(EventType.Create)
        } else {
            exitRoom(message)
        }
    }

    // Switches the template and reloads the room background
    fun updateBackground() {
        // Runs before the finishing check below, so the template can change even while the
        // activity is finishing.
        updateTemplate()
        // Glide.with refuses a destroyed activity, so every view change below sits behind this
        // check; the onBackgroundUpdated call at the end still runs.
        if (!isFinishing && !isDestroyed) {
            val models = Models
            val coverUrl = models.channelModel.currentChannel?.coverUrl
            // A null or blank cover URL falls back to the bundled room_background image.
            if (coverUrl != null && !coverUrl.isBlank()) {
                val backgroundView = binding.roomBackground
                var url = models.channelModel.currentChannel?.coverUrl
                if (url == null) {
                    backgroundView.setImageDrawable(null)
                } else {
                    // The suffix test ignores case: cover.PNG gets the query appended and asks for
                    // a copy resized within 2000 by 2000 and encoded as WebP, while a URL ending
                    // in gif or webp is loaded unchanged.
                    if (url.endsWith("jpg", true) || url.endsWith("jpeg", true) || url.endsWith("png", true)) {
                        url = url + "?x-oss-process=image/resize,m_lfit,h_2000,w_2000/format,webp"
                    }
                    BLog.d("loadWebp", url)
                    if (!isDestroyed && !isFinishing) {
                        // RESOURCE keeps the decoded and transformed image on disk rather than the
                        // downloaded source; the cross-fade comes from
                        // ImageLoading.crossFadeFactory.
                        Glide.with(this)
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .transition(DrawableTransitionOptions.with(ImageLoading.crossFadeFactory))
                            .into(backgroundView)
                    }
                }
            } else {
                binding.roomBackground.setImageResource(R.drawable.room_background)
            }
            val currentChannel = models.channelModel.currentChannel
            if (currentChannel != null) {
                val activeCoverUrl = currentChannel.activeCoverUrl
                // A non-null active cover URL makes the effect view visible and plays the URL as a
                // remote effect; the view's callback forwards each call to PelmeRelHandler kind 2.
                if (activeCoverUrl != null) {
                    binding.activeCoverView.visibility = View.VISIBLE
                    val coverEnded = PelmeRelHandler(this, 2)
                    binding.activeCoverView.callback = { playable -> coverEnded(playable) }
                    GIftEffectView.load(binding.activeCoverView, activeCoverUrl, sourceType = EffectSourceType.Remote)
                }
            }
        }
        // Reaches the template even when the activity is finishing, as long as templateFragment()
        // still returns one.
        templateFragment()?.onBackgroundUpdated()
    }

    fun quitRoom() {
        val models = Models
        val currentChannel = models.channelModel.currentChannel
        if (currentChannel != null) {
            val channelId = currentChannel.channelId
            val channelType = currentChannel.channelType.name
            val gameName = currentChannel.gameName
        }
        // The model leaves the channel before finish(); onDestroy does not call quitChannel.
        models.channelModel.quitChannel()
        finish()
    }

    fun updatePing(level: PingLevel) {
        val f = templateFragment() ?: return
        // Goes by ordinal: 0 is blue "<100ms", 1 is yellow "<500ms", 2 is red ">500ms"; any other
        // ordinal leaves the icon and text as they were, and reordering PingLevel's constants
        // changes the mapping.
        when (level.ordinal) {
            0 -> {
                f.pingIcon().setImageResource(R.drawable.room_ping_blue)
                f.pingText().text = "<100ms"
                f.pingText().setTextColor(Color.parseColor("#3FD4FF"))
            }

            1 -> {
                f.pingIcon().setImageResource(R.drawable.room_ping_yellow)
                f.pingText().text = "<500ms"
                f.pingText().setTextColor(Color.parseColor("#FFE23F"))
            }

            2 -> {
                f.pingIcon().setImageResource(R.drawable.room_ping_red)
                f.pingText().text = ">500ms"
                f.pingText().setTextColor(Color.parseColor("#FF3F51"))
            }
        }
    }

    fun sendChatMessage(message: String, atUid: String, atNickname: String) {
        val models = Models
        // Checks run in this order: no channel returns silently, a muted user gets the mute toast,
        // and text that trims to empty, such as "   ", gets the empty-message toast.
        if (models.channelModel.currentChannel == null) return

        // Asserted non-null once a channel exists; a null selfInfo throws here.
        val selfInfo = models.channelModel.selfInfo!!
        if (!selfInfo.canSendMessage) {
            CommonUtils.showCommonToast(AppUtils.app().applicationContext.resources.getString(R.string.boba_mute))
            return
        }
        if (message.trim().isEmpty()) {
            CommonUtils.showCommonToast(AppUtils.app().applicationContext.resources.getString(R.string.boba_not_send_empty))
            return
        }

        // The original message is sent as the first argument and the masked copy, with sensitive
        // words replaced by "#", as the second; a null result throws at the !! below.
        val topic = AppUtils.replaceSensitiveWords(message, "#")
        models.channelModel.sendChatMessage(
            message,
            topic!!,
            atUid,
            atNickname,
            SeatConstants.sendMessageCallback
        )

        // Hide the input panels after sending
        val f = templateFragment()
        if (f != null) {
            (f.childFragmentManager.findFragmentById(f.bottomBarContainer().id) as? BottomBarFragment)?.let {
                it.inputPanel()?.visibility = View.GONE
                it.emojiPanel()?.visibility = View.GONE
                it.inputFragment()?.hideKeyboard()
            }
        }
    }

    fun atUser(userId: String, nickname: String) {
        (supportFragmentManager.findFragmentByTag("RoomDetailFragmentDialog") as? RoomDetailFragmentDialog)?.dismiss()

        templateFragment()?.let { template ->
            val window = template.rocketCardPopWindow()
            if (window.isShowingSafe()) {
                window.dismissCard()
            }
        }

        templateFragment()?.let { template ->
            (template.childFragmentManager.findFragmentById(template.bottomBarContainer().id) as? BottomBarFragment)
                ?.atUser(userId, nickname)
        }
    }

    /** A gift broadcast the room's event handler passes on (its gift name already localized). */
    fun showGiftBroadcast(broadcast: SendGiftBroadcast) = onSendGift(broadcast)

    fun onSendGift(broadcast: SendGiftBroadcast) {
        // Below STARTED the whole method returns: neither the animation nor the banner is queued,
        // so broadcasts that arrive while stopped are dropped.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        // Only broadcasts with a null channelId play an animation; a broadcast that carries a
        // channelId can still show the banner below.
        if (broadcast.channelId == null) {
            val giftEffectsUrl = broadcast.giftEffectsUrl
            if (giftEffectsUrl != null && !giftEffectsUrl.isBlank()) {
                BLog.i(tag, "showAnimation gift giftEffectsUrl=" + broadcast.giftEffectsUrl)
                // Queued behind an effect that is still playing (GiftEffectManager).
                GiftEffectManager.showGiftAnimation(effectManager, mView = binding.giftEffectView, url = broadcast.giftEffectsUrl!!)
            } else {
                BLog.i(tag, "showAnimation gift simpleAnimation " + broadcast.giftIconUrl)
                // Without a live template the simple animation is skipped; with one, the icon
                // loads through ImageCache, which is handed SendGiftTargetsCallback and
                // DispatchTaskLambda kind 2 as its two callbacks.
                val f = templateFragment()
                if (f != null) {
                    val seatViews = f.seatViews()
                    val views = ArrayList<View>(seatViews.size)
                    // Every seat view must be a View; anything else throws ClassCastException
                    // here.
                    for (seat in seatViews) {
                        views.add(seat as View)
                    }
                    val layout = roomAnimationLayout
                    val manager = effectManager
                    BLog.i("tag_simple_gift", "simpleAnimation SendGiftBroadcast start: url=" + broadcast.giftIconUrl)
                    ImageCache.loadImageDrawable(
                        broadcast.giftIconUrl,
                        this,
                        SendGiftTargetsCallback(manager, broadcast, layout, views),
                        DispatchTaskLambda(2, manager, broadcast)
                    )
                }
            }
        }

        // showBanner must be exactly true; null counts as no banner.
        if (broadcast.showBanner == true) {
            BLog.i(tag, "onSendGift showBanner $broadcast")
            BLog.i(tag, "横幅 " + Gson().toJson(broadcast))
            val notifyView = presentNotifyView
            // One entry per target: a broadcast to three users becomes three banners, each a copy
            // with a single target.
            for (target in broadcast.targets) {
                notifyView.broadcastQueue.offer(broadcast.copy(targets = listOf(target)))
            }
            val animator = notifyView.animatorSet
            // The banner starts only when no animation set exists or the current one has stopped;
            // otherwise this call only adds to the queue.
            if (animator == null || !animator.isRunning) {
                notifyView.showNext()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 100 matches the request made in joinSeat; the permission is checked again here
        // instead of reading grantResults.
        if (requestCode == 100) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                permissionAction?.invoke()
            } else {
                // On refusal a dialog explains that the microphone permission is needed.
                SelectDialog2(this, false).let { dialog ->
                    dialog.setContentText(PingUtils.getAppString(R.string.boba_microphone_permissionsd))
                    dialog.setSureText(PingUtils.getAppString(R.string.boba_iknowledge))
                    dialog.show()
                }
            }
            // Cleared in both branches, so a permission granted later elsewhere does not replay
            // the seat join.
            permissionAction = null
        }
    }

    fun showEntranceEffect(user: UserIncompleteInfo, message: String?, bubbleUrl: String?, mountUrl: String?) {
        // Other users' entrances are skipped while the screen is below STARTED; the logged-in
        // user's own entrance is always built.
        if (user.userId != loggedUser.userId &&
            !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        ) return
        // Returns only when both URLs are null; blank URLs pass here but add nothing to the
        // pending count below.
        if (bubbleUrl == null && mountUrl == null) return

        // Thirteen dp rounded to pixels, capped at 26.3: density 2.0 gives 26.5, truncated to 26;
        // density 3.0 gives 39.5, then 39, capped to 26.3.
        val textSize = Math.min(26.3f, (13f * resources.displayMetrics.density + 0.5f).toInt().toFloat())
        val nickName = user.nickName ?: ""
        val nickColor = Color.parseColor("#e4ff00")
        // Names longer than eight UTF-16 chars are cut to eight plus "...": "abcdefghij" becomes "
        // abcdefgh..."; every name gets two leading spaces.
        val shortName = if (nickName.length > 8) {
            "  " + nickName.substring(0, 8) + "..."
        } else {
            "  " + nickName
        }

        val info = if (!TextUtils.isEmpty(message)) message!! else ""

        var sb = StringBuilder()
        if (!TextUtils.isEmpty("")) {
            sb = StringBuilder("" + " ")
        }

        // The text is the prefix, the short name and the info: for "  Ann" and "entered" the name
        // range is 0 to 5 and the info range 5 to 12.
        val text = sb.toString() + shortName + info
        val span = SpannableString(text)
        val prefixLength = sb.toString().length
        val nameStart = "".length + prefixLength
        val nameEnd = shortName.length + nameStart
        val infoStart = shortName.length + nameStart
        val infoEnd = info.length + infoStart
        // Only the name range gets the colour; the message keeps the default colour.
        span.setSpan(ForegroundColorSpan(nickColor), nameStart, nameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        if (!TextUtils.isEmpty("") && !TextUtils.isEmpty("")) {
            val spanText = span.toString()
            val mentionStart = spanText.indexOf("@ ")
            if (mentionStart != -1) {
                // The mention mark takes the tapped user id and does nothing with it (SwitchLambda kind 0).
                val userClickAction = DelegatingCallback(20, SwitchLambda(0))
                span.setSpan(
                    UserIdClickableSpan("", userClickAction),
                    mentionStart,
                    mentionStart + 2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        val res = resources

        // Replace [..] tokens with icons
        val matcher = Pattern.compile("\\[[^\\]]+\\]").matcher(span)
        while (matcher.find()) {
            val token = matcher.group()
            val start = matcher.start()
            var scale = 11
            // A token whose start and end both lie outside the info range gets the full icon
            // lookup; with name 0 to 5 and info 5 to 12, a token at 2 to 4 qualifies while one
            // starting at 6 falls through to the emoji-only path.
            if (nameEnd > start || start >= infoEnd) {
                val end = matcher.end()
                if (nameEnd > end || end >= infoEnd) {
                    // "[MD5=...]" tokens show the loading drawable at 1.2 times the text size: at
                    // textSize 26 the height is 31 and a 40 by 20 drawable gets width 62.
                    if (token.startsWith("[MD5=")) {
                        val md5 = token.substring(5, token.length - 1)
                        val drawable = getDrawable(R.drawable.loading)!!
                        val size = textSize * 1.2
                        drawable.setBounds(
                            0,
                            0,
                            (size / drawable.intrinsicHeight * drawable.intrinsicWidth).toInt(),
                            size.toInt()
                        )
                        val drawableSpan = DrawableSpan(drawable, 1)
                        span.setSpan(drawableSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // When the token starts or ends at or after the end of the info text, a
                        // NoOpClickSpan covers the same range as the drawable span.
                        if (matcher.start() >= infoEnd && matcher.start() <= span.length
                            || matcher.end() >= infoEnd && matcher.end() <= span.length
                        ) {
                            span.setSpan(
                                NoOpClickSpan(),
                                span.getSpanStart(drawableSpan),
                                span.getSpanEnd(drawableSpan),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        // Skips the emoji-only path below, so each token is given spans once.
                        continue
                    }
                    val iconStart = matcher.start()
                    var resId: Int?
                    if (token.startsWith("[jw")) {
                        resId = RankIconTable.richesRankIcons[token] as Int?
                        scale = 16
                    } else if (token.startsWith("[dj")) {
                        resId = RankIconTable.accountRankIcons[token] as Int?
                        scale = 12
                    } else if (token.startsWith("[CHARM")) {
                        resId = RankIconTable.charmMedalIcons[token] as Int?
                        scale = 12
                    } else if (token.startsWith("[TREASURE")) {
                        resId = RankIconTable.treasureMedalIcons[token] as Int?
                        scale = 12
                    } else {
                        resId = EmojiMap.EMOJI_RES_MAP[token] as Int?
                        if (resId == null) {
                            resId = EmojiMap.TAG_RES_MAP[token] as Int?
                            scale = 12
                        }
                    }
                    if (resId != null) {
                        // Integer maths: textSize 26 gives 26 * 16 / 10 = 41 pixels for riches
                        // icons and 26 * 11 / 10 = 28 for emojis.
                        val targetSize = textSize.toInt() * scale / 10
                        val src = BitmapFactory.decodeResource(res, resId)
                        // The height is the target size and the width keeps the aspect ratio: a 64
                        // by 48 bitmap at target 28 becomes 37 by 28.
                        val bitmap = Bitmap.createScaledBitmap(
                            src,
                            (src.width * 1.0f / src.height * targetSize).toInt(),
                            targetSize,
                            true
                        )
                        span.setSpan(
                            DrawableSpan(this, bitmap),
                            iconStart,
                            token.length + iconStart,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Prevents the emoji-only path from spanning the same token a second time.
                    continue
                }
            }

            // Tokens inside the message text only get emojis
            val iconStart = matcher.start()
            // Tokens that overlap the info text are looked up in the emoji map only, at 1.1 times
            // the text size; anything else stays as text.
            val resId = EmojiMap.EMOJI_RES_MAP[token] as Int?
            if (resId != null) {
                val targetSize = textSize.toInt() * 11 / 10
                val src = BitmapFactory.decodeResource(res, resId)
                val bitmap = Bitmap.createScaledBitmap(
                    src,
                    (src.width * 1.0f / src.height * targetSize).toInt(),
                    targetSize,
                    true
                )
                span.setSpan(
                    DrawableSpan(this, bitmap),
                    iconStart,
                    token.length + iconStart,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        val bubbleView = binding.entranceBubbleView
        val mountView = binding.entranceMountView
        val manager = effectManager
        val managerTag = manager.tag
        // With effects disabled nothing is played or queued, and the styled text built above is
        // dropped.
        if (Persistent.disableEffects) {
            BLog.w(managerTag, "showEntranceAnimation cancel: disabled effects")
        } else {
            // Counts the non-blank URLs, from 0 to 2; the same counter and finish action go to
            // both view callbacks.
            val pendingCount = Ref.IntRef()
            if (bubbleUrl != null && !bubbleUrl.isBlank()) {
                pendingCount.element++
            }
            if (mountUrl != null && !mountUrl.isBlank()) {
                pendingCount.element++
            }
            val onFinished = DispatchTaskLambda(1, manager, pendingCount)
            val bubbleCallback = EntranceCallback(manager, bubbleView, onFinished, 0)
            val mountCallback = EntranceCallback(manager, mountView, onFinished, 1)
            // Null when the bubble view's context is not a FragmentActivity.
            val activity = bubbleView.context as? FragmentActivity
            val entrance = EntranceRunnable(
                bubbleUrl, span, mountUrl, manager, bubbleView, bubbleCallback, activity, mountView, mountCallback
            )
            // A view with a callback set counts as in use here: the entrance runs at once only
            // when neither view has one, otherwise it joins the manager's entranceList.
            if (bubbleView.callback == null && mountView.callback == null) {
                entrance.run()
            } else {
                BLog.i(managerTag, "showEntranceAnimation append gift pending, doNext=$entrance")
                manager.entranceList.add(entrance)
            }
        }
    }

    fun showPrivilegeCard(sender: UserIncompleteInfo, card: ChannelModel.PrivilegeCard) {
        val player = privilegeCardPlayer
        // Every call enqueues the card and asks the player for the next one; whether a running
        // card is waited for is left to PrivilegeCardAnimator.
        player.queue.offer(card)
        player.playNext()
    }

    fun showRoomDetail() {
        // The previous instance is dismissed first, so repeated calls leave one detail dialog
        // under this tag; showAllowingStateLoss lets it open after state has been saved.
        roomDetailDialog?.dismiss()
        val dialog = RoomDetailFragmentDialog()
        roomDetailDialog = dialog
        XBBaseDialogFragment.showAllowingStateLoss(dialog, supportFragmentManager, "RoomDetailFragmentDialog")
    }

    fun showGiftDialog(user: UserModel.User?) {
        // Closes the rocket card and the room detail dialog so the gift panel is not shown behind
        // them.
        templateFragment()?.let { template ->
            val window = template.rocketCardPopWindow()
            if (window.isShowingSafe()) {
                window.dismissCard()
            }
        }

        (supportFragmentManager.findFragmentByTag("RoomDetailFragmentDialog") as? RoomDetailFragmentDialog)?.dismiss()

        // Seat of the gift target, if the target is seated in this room
        val seatIndex = user?.userId?.let { Models.channelModel.findInSeats(it) }?.seatIndex

        // The panel is not shown as a dialog: the replace below puts it into room_gift_layout
        // under the PelmeRelDialog tag, replacing any earlier panel there, with seat index and
        // target fields null when the user is null.
        val dialog = PelmeRelDialog()
        this.pelmeRelDialog = dialog
        val onGiftSent = ForwardingAdapter(this, 21)
        val avatarUrl = user?.avatarUrl
        dialog.onGiftSent = onGiftSent
        dialog.callback = GiftPanelCallback(this)
        dialog.targetUserId = user?.userId
        dialog.targetNickname = user?.nickName
        dialog.targetSeatIndex = seatIndex
        dialog.targetAvatarUrl = avatarUrl ?: ""
        // Adds to the new panel's list; repeated calls start from a fresh panel each time.
        dialog.lastIds.addAll(lastIds)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.room_gift_layout, pelmeRelDialog!!, "PelmeRelDialog")
        // The container is made visible before commit(), which runs the transaction later on the
        // main thread.
        ActivityCompat.requireViewById<FrameLayout>(this, R.id.room_gift_layout).visibility = View.VISIBLE
        transaction.commit()
    }

    fun showUserInfoCard(userId: String) {
        if (Models.channelModel.currentChannel == null) return

        (supportFragmentManager.findFragmentByTag("UserInfoCardDialogNew") as? UserInfoCardDialogNew)?.dismiss()

        val uicdn = UserInfoCardDialogNew().apply {
            // A new fragment normally has no arguments, so the first branch creates the bundle
            // holding TargetUserId.
            if (arguments == null) {
                arguments = Bundle().apply {
                    putString("TargetUserId", userId)
                }
            } else {
                requireArguments().putString("TargetUserId", userId)
            }
        }

        uicdn.show(supportFragmentManager, UserInfoCardDialogNew::class.simpleName)

        Logger.d("目标用户 = $userId")
    }

    /** Opens the detail page of the room's family (the room detail's family row); no family, nothing. */
    fun showFamilyDetail() {
        val familyId = Models.channelModel.family?.id ?: return
        startActivity(
            android.content.Intent(this, com.aldavia.boba.home.family.FamilyDetailActivity::class.java)
                .putExtra("family_id", familyId)
        )
    }

    fun refreshRoom() {
        val models = Models
        // Without a channel nothing is refreshed; otherwise seats, background and template, bottom
        // bar seat state and channel info are updated in that order.
        if (models.channelModel.currentChannel == null) return

        templateFragment()?.refreshSeats()
        updateBackground()

        if (templateFragment() != null) {
            models.channelModel.family?.partyCount
        }

        updateBottomBar()

        templateFragment()?.let { f ->
            (f.childFragmentManager.findFragmentById(f.bottomBarContainer().id) as? BottomBarFragment)
                ?.updateChannelInfo()
        }

        // All three gift target extras must be present, non-blank and a nonzero account id; the
        // panel opens for a user built from them, with the other fields fixed.
        val giftTargetUserId = intent?.getStringExtra("giftTargetUserId")
        val giftTargetAccountId = intent?.getLongExtra("giftTargetAccountId", 0L) ?: 0L
        val giftTargetAvatarUrl = intent?.getStringExtra("giftTargetAvatarUrl")
        // Open the gift dialog for a target passed in by the caller
        if (giftTargetUserId != null && !giftTargetUserId.isBlank() && giftTargetAccountId != 0L
            && giftTargetAvatarUrl != null && !giftTargetAvatarUrl.isBlank()
        ) {
            showGiftDialog(
                UserModel.User(
                    giftTargetUserId,
                    giftTargetAccountId,
                    "COMMON",
                    false,
                    giftTargetAvatarUrl,
                    "",
                    UserModel.Gender.Unknown,
                    "",
                    "",
                    0,
                    0,
                    "",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0
                )
            )
            // The extras are removed after use, so later refreshes, including the one on every
            // onResume, do not reopen the panel.
            intent?.removeExtra("giftTargetUserId")
            intent?.removeExtra("giftTargetAccountId")
            intent?.removeExtra("giftTargetAvatarUrl")
        }

        templateFragment()?.let {
            // The listener is set again on every refresh; setOnSingleClickListener forwards taps
            // to PelmeRelHandler kind 1.
            it.contentView().setOnSingleClickListener(PelmeRelHandler(this, 1))
        }
    }

    fun updateBottomBar() {
        templateFragment()?.let { f ->
            (f.childFragmentManager.findFragmentById(f.bottomBarContainer().id) as? BottomBarFragment)
                ?.updateSeatState()
        }
    }

    override fun pageCallback(): () -> Unit {
        return pageCallbackAction
    }

    override fun onBackPressed() {
        // In a TV room held in landscape, back only leaves full screen; any other case uses the
        // default back behaviour.
        if (templateFragment() is TvRoomTemplateFragment && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (templateFragment() as TvRoomTemplateFragment).setFullScreen(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppUtils.applyScreenAdaptation(this, application)

        val models = Models
        // When checkLoginUser returns false nothing below runs: no content view, no lateinit views
        // and no observers.
        if (!models.checkLoginUser(this)) return

        // The layout-fullscreen flag and a transparent status bar let content draw under the
        // status bar; fitStatusBar then sizes statusBarView for it.
        window.apply {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }

        setContentView(binding.root)
        StatusBarUtils.fitStatusBar(this, binding.statusBarView)
        // Every room starts with the chat template; updateTemplate replaces it once the channel
        // type is known.
        supportFragmentManager.beginTransaction()
            .replace(R.id.seat_layout, ChatRoomTemplateFragment(), "ChatRoomTemplateFragment")
            .commit()

        // requireViewById throws IllegalArgumentException when an id is missing, so these lookups
        // must follow setContentView.
        presentNotifyView = ActivityCompat.requireViewById(this, R.id.present_notify_view)
        roomAnimationLayout = ActivityCompat.requireViewById(this, R.id.room_animation_layout)
        roomRectifyLl = ActivityCompat.requireViewById(this, R.id.room_rectify_ll)
        roomRectifyBack = ActivityCompat.requireViewById(this, R.id.room_rectify_back)
        roomRectifyText = ActivityCompat.requireViewById(this, R.id.room_rectify_text)
        roomRectifyTime = ActivityCompat.requireViewById(this, R.id.room_rectify_time)

        privilegeCardPlayer = PrivilegeCardAnimator(this, binding.privilegeCardView)

        roomRectifyBack.setOnClickListener(RoomRefreshClickListener(this, 2))

        val thumbnail = binding.thumbnailScordboard
        val solo = binding.soloScordboard
        val team = binding.teamScordboard
        val channel = binding.channelScordboard

        // The thumbnail keeps references to the three full scoreboards.
        thumbnail.soloView = solo
        thumbnail.teamView = team
        thumbnail.channelView = channel

        // Closing a full scoreboard hides the three of them and brings the thumbnail back while a
        // PK is on.
        val closeScoreboard = {
            solo.visibility = View.GONE
            team.visibility = View.GONE
            channel.visibility = View.GONE
            thumbnail.refreshVisibility()
        }
        solo.onCloseView = closeScoreboard
        team.onCloseView = closeScoreboard
        channel.onCloseView = closeScoreboard
        // A tap on a player passes the user id; their user card opens (jumpToRoom ignores an
        // empty id).
        solo.showUserInfoDialog = { userId -> thumbnail.jumpToRoom(userId as? String) }
        team.showUserInfoDialog = { userId -> thumbnail.jumpToRoom(userId as? String) }
        channel.showUserInfoDialog = { userId -> thumbnail.jumpToRoom(userId as? String) }

        // A missing or unknown joinMethod becomes null, which behaves like Return when a channel
        // exists and finishes otherwise.
        val joinMethod = when (intent.getStringExtra("joinMethod")) {
            "Normal" -> EventType.Normal
            "Return" -> EventType.Return
            "Create" -> EventType.Create
            else -> null
        }

        when (joinMethod) {
            EventType.Return -> {
                // On the main thread runOnUiThread runs the action at once, before the channel
                // check below.
                runOnUiThread(RoomActionRunnable(this, 2))
                if (models.channelModel.currentChannel == null) {
                    // Without a channel the model tries to rejoin the previous one and reports to
                    // RoomResultHandler kind 3; with a channel the join is handled directly.
                    models.channelModel.tryReturnChannel(RoomResultHandler(this, 3))
                } else {
                    onJoinedRoom(EventType.Return)
                }
            }
            EventType.Create -> {
                val channelType = intent.getSerializableExtra("createType") as? ChannelModel.Type

                // Creating a specific room: leave the current one first
                if (channelType != null && intent.getIntExtra("createId", 0) > 0) {
                    if (models.channelModel.currentChannel != null) {
                        models.channelModel.quitChannelSilence(RoomResultHandler(this, 0))
                    } else {
                        showCreateRoomDialog()
                    }
                } else {
                    val handler = RoomEventHandler
                    // A pending match result from RoomEventHandler creates the channel; it is
                    // cleared after createChannel so it is used once.
                    if (handler.matchResult != null) {
                        runOnUiThread(RoomActionRunnable(this, 2))
                        val matchResult = handler.matchResult!!
                        if (matchResult.channelType == null) {
                            CommonUtils.showCommonToast(AppUtils.app().applicationContext.resources.getString(R.string.boba_room_type_tisp))
                            finish()
                        } else {
                            // The id follows the channel type: a chat match uses yuleId, a
                            // mini-game match uses miniGameId.
                            val id: Int? = when (matchResult.channelType!!) {
                                ChannelModel.Type.Chat -> matchResult.yuleId
                                ChannelModel.Type.Game -> matchResult.gameId
                                ChannelModel.Type.MiniGame -> matchResult.miniGameId
                                // A match result carries no id for TV rooms.
                                ChannelModel.Type.WatchTv -> null
                                ChannelModel.Type.Unknown -> null
                            }

                            models.channelModel.createChannel(
                                matchResult.channelType!!,
                                matchResult.channelName
                                    ?: AppUtils.app().applicationContext.resources.getString(R.string.boba_match_default_name),
                                id,
                                matchResult.daquId,
                                matchResult.duanId,
                                matchResult.gameModelId,
                                true,
                                RoomResultHandler(this, 1)
                            )
                            handler.matchResult = null
                        }
                    } else if (models.userModel.ownChannel != null) {
                        // The user's own channel is recreated only when it has labels and a known
                        // type; every other case opens the create dialog.
                        if (models.userModel.ownChannel!!.labels.isNotEmpty()) {
                            if (models.userModel.ownChannel!!.channelType != ChannelModel.Type.Unknown) {
                                runOnUiThread(RoomActionRunnable(this, 2))
                                val info = models.userModel.ownChannel!!
                                models.channelModel.createChannel(
                                    info.channelType,
                                    info.channelName,
                                    info.gameId,
                                    info.gameServerId,
                                    info.gameRankId,
                                    info.gameModeId,
                                    callback = RoomResultHandler(this, 2)
                                )
                            } else {
                                showCreateRoomDialog()
                            }
                        } else {
                            showCreateRoomDialog()
                        }
                    } else {
                        showCreateRoomDialog()
                    }
                }
            }
            EventType.Normal -> {
                // A normal join needs an existing channel; without one the screen closes.
                if (models.channelModel.currentChannel != null) {
                    onJoinedRoom(EventType.Normal)
                } else {
                    finish()
                }
            }
            null -> {
                if (models.channelModel.currentChannel != null) {
                    onJoinedRoom(EventType.Return)
                } else {
                    finish()
                }
            }
        }

        // Both lists are reset to empty before loading, so observers do not see a previous visit's
        // gifts.
        giftViewModel.sendResult.value = emptyList()
        giftViewModel.errorMessage.value = emptyList()
        val gifts = giftViewModel
        models.userModel.loadAllGifts(1, 1, 200, PageEffectsHandler(gifts), ShowToastFunction.instance)
        // the gift tab's list (the VIP tab's is the one above)
        gifts.loadGifts()
        val dressGifts = giftViewModel
        // The dress gifts are kept in the view model's errorMessage list, where the gift dialog
        // looks them up by id (GiftDialogHandler).
        models.dressModel.loadDressGifts(0, 200, { page -> dressGifts.errorMessage.value = page.items }, UiActionHandler(null, 0))

        // A cached PK request opens the invite dialog (RoomLiveObserver kind 1).
        pkInviteViewModel.requestCache.observe(this, RoomLiveObserver(this, 1))
        // Toast texts from the PK invite model go through StringEventObserver kind 3.
        pkInviteViewModel.toastMessages.observe(this, StringEventObserver(3))

        // Rank label changes reach PelmeRelHandler kind 0 through FunctionObserver.
        models.channelModel.rankLabelLiveData.observe(this, FunctionObserver(PelmeRelHandler(this, 0), 12))

        val decorView = window?.decorView
        // Starts at 0; the same holder is given to the listener, which keeps it between layout
        // passes.
        val layoutHeight = Ref.IntRef()
        decorView?.viewTreeObserver?.addOnGlobalLayoutListener(KeyboardLayoutListener(decorView, layoutHeight, this, 1))

        // The decor view stops applying system window insets, so the content is laid out edge to
        // edge.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)
        // Tied to this activity's lifecycle, so "report_room" events are delivered only while the
        // screen is active.
        LiveEventBus.get<Any?>("report_room").observe(this, RoomLiveObserver(this, 0))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Marks the saved state as coming from this screen before the framework writes its own
        // state.
        outState.putBoolean("RESTARTTAG", true)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()

        AppUtils.applyScreenAdaptation(this, application)

        // The keep-screen-on flag is only added here; nothing in this method clears it.
        if (Persistent.keepScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        val config = GiftDefaults.defaultInstance
        // The gift start and stop callbacks are rebound to this activity on each resume.
        config.startCallback = registerStartCallback(this, GiftAppendedRef.INSTANCE)
        config.stopCallback = registerStopCallback(this, GiftClearRef.INSTANCE)

        // Set on every resume; onDestroy clears it only when it still points here.
        RoomEventHandler.activityRef = WeakReference(this)

        // Each resume refreshes the room, so the gift target extras are consumed on the first
        // pass.
        refreshRoom()
    }

    fun exitRoom(message: String) {
        // Empty messages leave the room without a notice.
        if (!TextUtils.isEmpty(message)) {
            NoticeHelper.show(message)
        }
        Models.channelModel.quitChannel()
        finish()
    }

    override fun onDestroy() {
        val handler = RoomEventHandler
        // Cleared only when the reference is this instance, so a newer room activity keeps its own
        // registration.
        if (handler.activityRef.get() == this) {
            handler.activityRef.clear()
        }

        orientationListener?.disable()
        orientationListener = null
        // The runnables are removed from the template's content view only while templateFragment()
        // still returns a template.
        val f = templateFragment()
        if (f != null) {
            f.contentView().removeCallbacks(rankLabelRunnable)
        }
        val ff = templateFragment()
        if (ff != null) {
            ff.contentView().removeCallbacks(delayedRunnable)
        }
        super.onDestroy()
    }

    fun updateOrientation() {
        // TV rooms follow the sensor and get an orientation listener, created once; every other
        // type is locked to portrait and drops the listener.
        if (templateType == RoomTemplateType.WatchTv) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            if (orientationListener == null) {
                orientationListener = RoomOrientationListener(this).also { it.enable() }
            }
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            orientationListener?.disable()
            orientationListener = null
        }
    }

    // Guests are asked to log in first
    fun checkGuestLogin(): Boolean {
        // Returns true when the login dialog was shown, so callers can stop; the guest context
        // carries the current channel id, or null without a channel.
        val models = Models
        if (models.userModel.loginMethod == UserModel.LoginMethod.Guest) {
            val fragmentManager = supportFragmentManager
            val guestContext = GuestContext(action = null, beingInChannelId = models.channelModel.currentChannel?.channelId)
            val fragment = LoginDialog()
            fragment.arguments = bundleOf("guestContext" to guestContext)
            fragmentManager.beginTransaction()
                .add(fragment, "LoginDialog")
                .commitAllowingStateLoss()
            return true
        }
        return false
    }

    // Picks the template that fits the current channel
    fun updateTemplate() {
        val models = Models
        // Chat and Game rooms use the team PK template only for a TeamVsTeam PK; a null or unknown
        // channel type maps to UnKnown.
        val roomActivityAction = when (models.channelModel.currentChannel?.channelType) {
            ChannelModel.Type.Chat, ChannelModel.Type.Game -> {
                when (models.pkModel.pkGameInfo?.type) {
                    PKModel.PkGameType.TeamVsTeam -> RoomTemplateType.TeamVsTeamRoom
                    else -> RoomTemplateType.ChatRoom
                }
            }
            ChannelModel.Type.MiniGame -> RoomTemplateType.MiniGame
            ChannelModel.Type.WatchTv -> RoomTemplateType.WatchTv
            else -> RoomTemplateType.UnKnown
        }
        // Callers need a current channel, since currentChannelInfo() asserts one; the fragment is
        // replaced only when the type or mini-game id changed.
        if (templateType != roomActivityAction || currentMiniGameId != currentChannelInfo().miniGameId) {
            templateType = roomActivityAction
            currentMiniGameId = currentChannelInfo().miniGameId
            // Orientation is set before the new template's transaction is committed.
            updateOrientation()
            when (templateType) {
                RoomTemplateType.TeamVsTeamRoom -> {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.seat_layout, PKRoomTemplateFragment(), "PKRoomTemplateFragment")
                        .commitAllowingStateLoss()
                }
                RoomTemplateType.MiniGame -> {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.seat_layout, GameRoomTemplateFragment(), "GameRoomTemplateFragment")
                        .commitAllowingStateLoss()
                }
                RoomTemplateType.WatchTv -> {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.seat_layout, TvRoomTemplateFragment(), "TvRoomTemplateFragment")
                        .commitAllowingStateLoss()
                }
                // UnKnown shares the chat template.
                RoomTemplateType.ChatRoom, RoomTemplateType.UnKnown -> {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.seat_layout, ChatRoomTemplateFragment(), "ChatRoomTemplateFragment")
                        .commitAllowingStateLoss()
                    Logger.d("聊天界面")
                }
            }
        }
    }

    fun showCreateRoomDialog() {
        // Copies the creation extras into the dialog's arguments: a missing createId becomes 0 and
        // a missing type null, and mode 0 is passed as INFO_OPERATION_MODE.
        val type = intent.getSerializableExtra("createType") as? ChannelModel.Type
        val id = intent.getIntExtra("createId", 0)
        val name = intent.getStringExtra("createName")

        val dialog = EditRoomInfoDialog()

        val opt = Bundle()
        opt.putInt("INFO_OPERATION_MODE", 0)
        opt.putSerializable("createType", type)
        opt.putInt("createId", id)
        opt.putString("createName", name)

        dialog.arguments = opt

        XBBaseDialogFragment.showAllowingStateLoss(dialog, supportFragmentManager, "EditRoomInfoDialog")
    }

    fun onJoinedRoom(type: EventType) {
        // Runs at once on the main thread, before the VIP and rank loads.
        runOnUiThread(RoomActionRunnable(this, 0))

        val models = Models
        models.channelModel.loadVipInfo(currentChannelInfo().channelId)

        // The rank label is requested only when wasOpenChannel is exactly true.
        if (models.channelModel.wasOpenChannel == true) {
            models.channelModel.rankLabel(currentChannelInfo().channelId)
        }

        templateFragment()?.let { f ->
            f.onJoined()
            (f.childFragmentManager.findFragmentById(f.bottomBarContainer().id) as? BottomBarFragment)?.let { bottomBar ->
                val features = models.channelModel.features
                // INVISIBLE keeps the button's space; a null feature set hides it too.
                bottomBar.binding.giftButton.visibility =
                    if (features != null && features.sendGiftEnable) View.VISIBLE else View.INVISIBLE
            }
        }

        templateFragment()?.let { f ->
            f.roomIdText().text = "ID: " + models.channelModel.channelOwner!!.accountId
        }

        val joinMethod = type.name
        val channelId = currentChannelInfo().channelId
        val channelType = currentChannelInfo().channelType.name
        val gameName = currentChannelInfo().gameName

        // Rejoining (Return) keeps the selected gift and remote audio state and plays no entrance;
        // other joins reset the gift selection to 0 and unmute remote audio.
        if (type != EventType.Return) {
            Persistent.selGiftIdInRoom = 0L
            models.channelMedia.muteAllRemoteAudios = false

            // Entrance effect, unless a prop hides it
            val propType = models.channelModel.prop?.propType
            // A prop of type 1 suppresses the entrance effect; any other or no prop shows it.
            if (propType == null || propType != 1) {
                val gson = Gson()
                BLog.d("加入房间 " + gson.toJson(models.channelModel.selfInfo!!))
                // The user's own medals are added to the entrance info, and the message comes from
                // the enter-room string.
                val complete = models.channelModel.selfInfo!!.incomplete(medals = models.userModel.ownMedals)
                val enterText = AppUtils.app().applicationContext.resources.getString(R.string.room_controller_enter_room)
                val bubbleUrl = models.channelModel.joinRoomEffects?.bubbleAnimationUrl
                showEntranceEffect(
                    complete,
                    enterText,
                    bubbleUrl,
                    models.channelModel.joinRoomEffects?.mountAnimationUrl
                )
            }
        }
        // Refreshes the room first, then the thumbnail scoreboard's scores and its visibility.
        refreshRoom()
        binding.thumbnailScordboard.refreshScores()
        binding.thumbnailScordboard.refreshVisibility()
    }

    fun templateFragment(): RoomTemplateFragment? {
        val fragment = templateRef.get()
        // Null when the reference was never set, was collected, or the fragment is below CREATED,
        // which covers a destroyed fragment.
        return if (fragment == null || !fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) null else fragment
    }

    fun joinSeat(i: Int) {
        val models = Models
        val channelSeats = models.channelModel.channelSeats
        if (channelSeats != null) {
            // An out-of-range index, such as 9 with 8 seats, gives null and ends at the
            // seat-locked toast, as does a disabled seat.
            val seat = channelSeats.getOrNull(i)
            if (seat != null && seat.seatEnable) {
                if (models.channelModel.selfInSeat && lockWheatBySelf == true) {
                    val maskList = lockWheatBySelfMaskList
                    // selfInfo is asserted non-null here.
                    if (maskList != null && maskList.contains(models.channelModel.selfInfo!!.userId)) {
                        CommonUtils.showCommonToast(
                            AppUtils.app().applicationContext.resources.getString(R.string.boba_game_not_wheat_locked)
                        )
                        return
                    }
                }

                // Joining a seat needs the microphone
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    // Stores the seat index for replay once the permission is granted.
                    permissionAction = RoomActionTask(i, 3, this)
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 100)
                    return
                }
                // Every seat join goes through the shared joinSeatCallback.
                models.channelModel.joinSeat(i, SeatConstants.joinSeatCallback)
                return
            }
        }
        CommonUtils.showCommonToast(AppUtils.app().applicationContext.resources.getString(R.string.boba_wheat_locked))
    }

    // ========== 供房间事件、座位与弹窗调用 ==========
    val currentTemplate: RoomTemplateFragment?
        get() = templateFragment()

    /** The PK result dialog on screen. */
    var dialogHelper: PkResultDialog?
        get() = pkResultDialog
        set(value) {
            pkResultDialog = value
        }

    val effectQueue: GiftEffectManager
        get() = effectManager

    /** A game is running in the mini-game room: its players may not leave their seats. */
    var isChannelLocked: Boolean? = false
    /**
     * Read back as gamePlayerIds.
     */
    var lockedSeatUserIds: Array<String>? = null
    /**
     * Both flags read isChannelLocked, with null counting as false.
     */
    val seatLockFlag: Boolean
        get() = isChannelLocked == true
    val isInGame: Boolean
        get() = isChannelLocked == true
    val gamePlayerIds: Array<String>?
        get() = lockedSeatUserIds

    /** The account last acted on from a user card (checked with lastClickTime). */
    var lastActionAccountId: Long? = null
    /**
     * Shares lastActionAccountId's storage: a value written here is read back there.
     */
    var lastActionTime: Long?
        get() = lastActionAccountId
        set(value) {
            lastActionAccountId = value
        }

    /** Room name suggestions per mode, when loaded. */
    var channelNameBankItems: List<ChannelNameBankItem>?
        get() = cachedItems
        set(value) {
            cachedItems = value
        }

    /**
     * These one-line members forward to the methods above with the same arguments; replyToUser and
     * mentionUser both reach atUser.
     */
    fun leaveRoom() = quitRoom()

    fun clickSeat(index: Int) = joinSeat(index)

    fun refreshBottomBar() = updateBottomBar()

    fun updateRoomTemplate() = updateTemplate()

    fun updateNetworkPing(level: PingLevel) = updatePing(level)

    fun enqueuePrivilegeCard(sender: UserIncompleteInfo, card: ChannelModel.PrivilegeCard) = showPrivilegeCard(sender, card)

    fun showEntranceAnimation(user: UserIncompleteInfo, message: String?, bubbleUrl: String?, mountUrl: String?) =
        showEntranceEffect(user, message, bubbleUrl, mountUrl)

    fun sendRoomMessage(message: String, atUid: String, atNickname: String) = sendChatMessage(message, atUid, atNickname)

    fun replyToUser(userId: String, nickname: String) = atUser(userId, nickname)

    fun mentionUser(userId: String, nickname: String) = atUser(userId, nickname)

    fun showGiftPanel(user: UserModel.User?) = showGiftDialog(user)

    fun showLoginIfGuest(): Boolean = checkGuestLogin()

    fun handleEnterFailure(message: String, success: Boolean) = onJoinResult(message, success)

    fun showRoomDetailDialog() = showRoomDetail()

    /** Shares the room's name and id as text. */
    fun shareRoom() {
        // Without a channel nothing is shared.
        val channel = Models.channelModel.currentChannel ?: return
        // A missing owner shows as "null": "Party ID: 12345" or "Party ID: null".
        val text = channel.channelName + " ID: " + Models.channelModel.channelOwner?.accountId
        val intent = android.content.Intent(android.content.Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(android.content.Intent.EXTRA_TEXT, text)
        // The chooser has no title.
        startActivity(android.content.Intent.createChooser(intent, null))
    }

    companion object {
        const val NONE = 0

        @JvmStatic
        fun lockAllSeats(lock: Boolean) {
            // Locks or unlocks every seat through the channel model, with ResultToastRef.INSTANCE
            // as its callback.
            Models.channelModel.lockAllSeats(lock, ResultToastRef.INSTANCE)
        }

        @JvmStatic
        fun currentChannelInfo(): ChannelModel.ChannelInfo {
            // Throws when there is no channel; callers must check currentChannel first.
            return Models.channelModel.currentChannel!!
        }
    }
}
