/*
 * Receives the room's channel callbacks and turns each one into chat lines, room screen changes,
 * media mutes or bus events. Handlers reach RoomActivity through getActivity, which returns the
 * weakly held activity only while its lifecycle is at least CREATED. When that screen is gone, UI
 * work is skipped, but updates to ChatMessageStore, GiftDefaults.defaultInstance and the media
 * flags still happen. Notices for other screens go out on the default EventBus or on LiveEventBus.
 * Between callbacks the object keeps only activityRef, matchResult and pendingSeatIndex, and
 * onQuitChannel resets the shared chat and gift stores when the channel is left.
 */
package app.core

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.XBBaseDialogFragment
import androidx.lifecycle.Lifecycle
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.R
import com.aldavia.boba.controller.LifecycleTimer
import com.aldavia.boba.misc.UnsupportedErrorActivity
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.RoomSetInfoDialog
import com.aldavia.boba.room.dialog.TarotDialog
import com.aldavia.boba.room.gift.panel.ChannelVipDialog
import com.aldavia.boba.room.rocket.weight.SmallRocketView
import com.garlerix.model.ChannelEventListener
import com.garlerix.model.ChannelModel
import com.garlerix.model.ChannelVip
import com.garlerix.model.CinemaModel
import com.garlerix.model.SyviNexGiftBroadcast
import com.garlerix.model.EffectSourceType
import com.garlerix.model.MainModel
import com.garlerix.model.MediaClient
import com.garlerix.model.Models
import com.garlerix.model.MillionRocketsBroadcast
import com.garlerix.model.MillionRocketsBroadcastState
import com.garlerix.model.PKModel
import com.garlerix.model.SendGiftBroadcast
import com.garlerix.model.UserIncompleteInfo
import com.garlerix.model.channel
import com.garlerix.model.currentChannel
import com.garlerix.model.loggedUser
import app.boba.callbacks.UiActionLambda
import app.room.dialog.DispatchTaskLambda
import org.greenrobot.eventbus.EventBus
import app.gift.GiftRecord
import app.gift.GiftDefaults
import app.gift.GiftEffectManager
import app.gift.SyviNexTargetsCallback
import app.pk.PkResultDialog
import roomui.PingLevel
import app.header.ChannelLockCache
import app.chat3.TextMessageItem
import app.chat3.NoticeMessageItem
import app.chat3.UserMessageItem
import app.chat3.PkResultMessageBinder
import app.chat3.PrivilegeCardMessageBinder
import app.chat3.RoomSimpleMessageBinder
import app.chat3.TarotMessageBinder
import app.chat3.ChatMessageStore
import app.coroutine3.ImageCache
import rocket.SmallRocketDataBean
import app.util.recycler.isVisible
import app.util.recycler.hide
import util.LocaleUtils
import app.context.AppContextHolder
import ping.PingUtils
import views.ViewFinder
import app.util.toast.showCommonToast
import app.event.RoleChangedEvent
import app.event.ChannelInfoChangedEvent
import app.event.PkRequestEvent
import app.event.PkResponseEvent
import app.event.PkStartEvent
import app.event.SeatsChangedEvent
import app.event.UserJoinedEvent
import app.event.UserLeftEvent
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject
import tv.danmaku.android.log.BLog

object RoomEventHandler : ChannelEventListener {

    /**
     * Held weakly so this process-wide object does not keep a finished RoomActivity in memory.
     * Read it through getActivity, which also filters out activities past their CREATED state.
     */
    var activityRef = WeakReference<RoomActivity?>(null)
    var matchResult: MainModel.MatchChannelResult? = null

    /**
     * Reset to null in onQuitChannel. No other handler in this object reads or writes it.
     */
    var pendingSeatIndex: Int? = null

    // 双重检查锁获取默认实例 (EventBus.getDefault creates the shared bus once, under its lock)
    private val eventBus: EventBus
        get() = EventBus.getDefault()

    /**
     * Returns null both when the reference was cleared and when the activity's state is below
     * CREATED, for example DESTROYED after finish. Callers can therefore chain with ?. and skip UI
     * work without checking the lifecycle themselves.
     */
    fun getActivity(): RoomActivity? {
        return activityRef.get()?.takeIf { it.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) }
    }

    // 退出房间
    fun leaveRoom() {
        // With no live screen there is nothing to tear down, so the channel model is asked to quit
        // directly. Otherwise the activity's own leaveRoom handles it.
        val activity = getActivity()
        if (activity == null) {
            // activity 已销毁，直接退出频道
            Models.channelModel.quitChannel()
        } else {
            activity.leaveRoom()
        }
    }

    // ==================== 频道管理事件 ====================

    override fun onAppointAsVip(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        // VIP changes are written as TextMessageItem lines, while the admin and super-admin
        // handlers below use RoomSimpleMessageBinder. The chat line is added even when no room
        // screen is alive.
        ChatMessageStore.add(TextMessageItem(target, Models.context.getString(R.string.room_controller_set_to_vip)))
        getActivity()?.let { activity ->
            val dialog = activity.supportFragmentManager.findFragmentByTag("RoomSetInfoDialog") as? RoomSetInfoDialog
            dialog?.refreshAdminList()
        }
        // Posted after the local refresh and regardless of the activity, so subscribers elsewhere
        // see the target's role change even with the room screen closed.
        eventBus.post(RoleChangedEvent(target.userId))
    }

    override fun onAppointAsAdmin(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        // Follows the same three steps as the VIP handler: a chat line, a refresh of an open
        // RoomSetInfoDialog, then a RoleChangedEvent carrying the target's id.
        ChatMessageStore.add(RoomSimpleMessageBinder(target, Models.context.getString(R.string.room_controller_set_to_room_admin)))
        getActivity()?.let { activity ->
            val dialog = activity.supportFragmentManager.findFragmentByTag("RoomSetInfoDialog") as? RoomSetInfoDialog
            dialog?.refreshAdminList()
        }
        eventBus.post(RoleChangedEvent(target.userId))
    }

    override fun onAppointAsSuperAdmin(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        ChatMessageStore.add(RoomSimpleMessageBinder(target, Models.context.getString(R.string.room_controller_set_to_super_admin)))
        getActivity()?.let { activity ->
            val dialog = activity.supportFragmentManager.findFragmentByTag("RoomSetInfoDialog") as? RoomSetInfoDialog
            dialog?.refreshAdminList()
        }
        eventBus.post(RoleChangedEvent(target.userId))
    }

    /**
     * Each removal handler mirrors its appointment handler: the same message type with the removal
     * text, the same dialog refresh and the same event.
     */
    override fun onRemoveFromVip(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        ChatMessageStore.add(TextMessageItem(target, Models.context.getString(R.string.room_controller_remove_vip)))
        getActivity()?.let { activity ->
            val dialog = activity.supportFragmentManager.findFragmentByTag("RoomSetInfoDialog") as? RoomSetInfoDialog
            dialog?.refreshAdminList()
        }
        eventBus.post(RoleChangedEvent(target.userId))
    }

    override fun onRemoveFromAdmin(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        ChatMessageStore.add(RoomSimpleMessageBinder(target, Models.context.getString(R.string.room_controller_remove_room_admin)))
        getActivity()?.let { activity ->
            val dialog = activity.supportFragmentManager.findFragmentByTag("RoomSetInfoDialog") as? RoomSetInfoDialog
            dialog?.refreshAdminList()
        }
        eventBus.post(RoleChangedEvent(target.userId))
    }

    override fun onRemoveFromSuperAdmin(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        ChatMessageStore.add(RoomSimpleMessageBinder(target, Models.context.getString(R.string.room_controller_remove_super_admin)))
        getActivity()?.let { activity ->
            val dialog = activity.supportFragmentManager.findFragmentByTag("RoomSetInfoDialog") as? RoomSetInfoDialog
            dialog?.refreshAdminList()
        }
        eventBus.post(RoleChangedEvent(target.userId))
    }

    override fun onChannelVip(channelVip: ChannelVip) {
        val activity = getActivity()
        // The dialog appears only for the channel now open in RoomActivity. A VIP notice for
        // another channel is ignored entirely, including the self-update below.
        if (activity != null && channelVip.channelId == RoomActivity.currentChannelInfo().channelId) {
            val dialog = ChannelVipDialog(channelVip)
            val supportFragmentManager = activity.supportFragmentManager
            XBBaseDialogFragment.showAllowingStateLoss(dialog, supportFragmentManager, "ChannelVipDialog")
            // When the new VIP is the logged user, the channel model is told and VIP info is
            // reloaded for the current channel. The logged user must have a channel here, since
            // the !! throws otherwise.
            if (channelVip.userId == Models.userModel.loggedUser?.userId) {
                val channel = Models.userModel.loggedUser?.channel()
                Models.channelModel.onAppointAsVip(channel!!)
                Models.channelModel.loadVipInfo(RoomActivity.currentChannelInfo().channelId)
            }
        }
    }

    override fun onClosePkView() {
        val activity = getActivity() ?: return

        // The PK dialog is dismissed and dropped from dialogHelper only if it is showing. A dialog
        // that is not showing stays referenced.
        activity.dialogHelper?.takeIf { it.isShowing }?.let {
            it.dismiss()
            activity.dialogHelper = null
        }

        val binding = activity.binding
        // 隐藏记分板
        binding.thumbnailScordboard.apply {
            // The container goes INVISIBLE and keeps its layout space, while each of the three
            // mode views goes GONE, so none of them is left visible inside it when the container
            // reappears.
            visibility = View.INVISIBLE
            soloView?.visibility = View.GONE
            teamView?.visibility = View.GONE
            channelView?.visibility = View.GONE
        }
    }

    // ==================== 直播PK事件 ====================

    override fun onPKResponse(sender: UserIncompleteInfo, accepted: Boolean) {
        // The third flag tells a reply sent to this user (false) apart from one broadcast to the
        // room (true).
        eventBus.post(PkResponseEvent(sender, accepted, false))
    }

    override fun onPKResponseBroadcast(sender: UserIncompleteInfo, accepted: Boolean) {
        eventBus.post(PkResponseEvent(sender, accepted, true))
    }

    override fun onEmojiInSeat(sender: UserIncompleteInfo, emoji: MainModel.OnlineConfig.SeatEmoji, emojiId: Int?, seat: List<ChannelModel.DrawNumber>?, effectUrl: String?) {
        // These cinema and seat callbacks hand their values unchanged to the current room template
        // fragment. They do nothing when either the activity or the template is missing.
        getActivity()?.currentTemplate?.showSeatEmoji(sender, emoji, emojiId, seat, effectUrl)
    }

    override fun onPlayerStateChanged(info: CinemaModel.CinemaPlayerStateInfo) {
        getActivity()?.currentTemplate?.onCinemaStateChanged(info)
    }

    override fun onPlayPositionChanged(position: Long) {
        getActivity()?.currentTemplate?.onPlayPositionChanged(position)
    }

    override fun onPlayDelayStateChanged(delay: Boolean) {
        getActivity()?.currentTemplate?.onPlayingChanged(delay)
    }

    override fun onPlayLoadingStateChanged(loading: Int) {
        // The loading value is passed on as it is to the template's onSeatCountChanged.
        getActivity()?.currentTemplate?.onSeatCountChanged(loading)
    }

    override fun onPlayPermissionChange(lock: Boolean) {
        getActivity()?.currentTemplate?.onLockChanged(lock)
    }

    override fun onPlayOperation(
        type: CinemaModel.OperateType,
        operator: UserIncompleteInfo,
        updateBroadcast: Boolean
    ) {

        // The toast needs both a live room screen and a non-empty operator id, so broadcasts
        // without an operator stay silent.
        getActivity() ?: return
        if (operator.userId.isEmpty()) return

        val actionText = when (type) {
            // A Play that comes from an update broadcast reads as a video switch; otherwise it
            // reads as playback starting.
            CinemaModel.OperateType.Play -> ViewFinder.appContext().applicationContext.resources.getString(if (updateBroadcast) R.string.boba_video_switched else R.string.boba_start_playing)
            CinemaModel.OperateType.Pause -> ViewFinder.appContext().applicationContext.resources.getString(R.string.boba_pause_playback)
            CinemaModel.OperateType.Stop -> ViewFinder.appContext().applicationContext.resources.getString(R.string.boba_end_playback)
            CinemaModel.OperateType.UpdatePosition -> ViewFinder.appContext().applicationContext.resources.getString(R.string.boba_playback_progress)
            else -> null
        }
        // Only the four listed operation types produce text. For any other type actionText is null
        // and no toast appears. The message is the nickname followed directly by the action text,
        // with no separator.
        actionText?.let {
            showCommonToast(operator.nickName + actionText)
        }
    }

    override fun onVideoDurationChanged(duration: Long) {
        getActivity()?.currentTemplate?.onTimerTick(duration)
    }

    override fun onTarotOpenDialog(sender: UserIncompleteInfo) {
        ChatMessageStore.add(TextMessageItem(sender, Models.context.getString(R.string.room_controller_tarot_get)))
    }

    override fun onTarotShowCards(sender: UserIncompleteInfo) {
        // Looks up the sender's own seat in the current tarot state. If there is no state, no seat
        // for that user, or no cards, no message is added.
        val cards = Models.tarotModel.coreInfo?.seats
            ?.find { it.userId == sender.userId }?.cards
        if (cards != null) {
            // Each card is reduced to its point value, so the chat binder receives only numbers,
            // in the seat's card order.
            ChatMessageStore.add(TarotMessageBinder(sender, ArrayList(cards.map { it.point })))
        }
    }

    override fun onTarotFoldCards(sender: UserIncompleteInfo) {
        ChatMessageStore.add(TextMessageItem(sender, Models.context.getString(R.string.room_controller_tarot_give_up)))
    }

    override fun onTarotReadCards(sender: UserIncompleteInfo) {
        ChatMessageStore.add(TextMessageItem(sender, Models.context.getString(R.string.room_controller_tarot_check_cards)))
    }

    override fun onTarotStartRound(sender: UserIncompleteInfo) {
        ChatMessageStore.add(TextMessageItem(sender, Models.context.getString(R.string.room_controller_tarot_restart)))
    }

    override fun onTarotFinishRound(sender: UserIncompleteInfo) {
        ChatMessageStore.add(TextMessageItem(sender, Models.context.getString(R.string.room_controller_tarot_end_terns)))
        // The end-of-round toast appears only when the tarot dialog is open, because dismissing it
        // and toasting happen together. The chat line above is always added.
        getActivity()?.let { activity ->
            val dialog = activity.supportFragmentManager.findFragmentByTag("TarotDialog") as? TarotDialog
            dialog?.apply {
                dismiss()
                showCommonToast(getString(R.string.end_round))
            }
        }
    }

    override fun onBlockRoom(sender: UserIncompleteInfo) {
        // The block banner reuses the rectify layout, with its countdown hidden.
        getActivity()?.let { activity ->
            activity.roomRectifyLl.visibility = View.VISIBLE
            activity.roomRectifyText.text = ViewFinder.appContext().applicationContext.resources.getString(R.string.boba_room_seal_ing_title)
            activity.roomRectifyTime.visibility = View.GONE
        }
        // The three mute flags are set even when no room screen is alive, unlike the banner.
        // Compare onRectifyRoom, which leaves muteMicrophone untouched.
        Models.channelMedia.muteLocalAudio = true
        Models.channelMedia.muteMicrophone = true
        Models.channelMedia.muteAllRemoteAudios = true
    }

    override fun onGameServerData(bytes: ByteArray) {
        // Raw game server bytes go straight to the template; without a template they are dropped.
        getActivity()?.currentTemplate?.onBytesReceived(bytes)
    }

    override fun onVolumeIndication(users: Map<Int, Int>) {
        // users maps an account id to a volume level, and the value under key 0 is applied to the
        // logged user's own seat. Example: with users = {1001: 80, 0: 40}, the seat of account
        // 1001 gets 80, the logged user's seat gets 40 when its account id is not a key, and every
        // other seat gets 0.
        val activity = getActivity() ?: return
        activity.currentTemplate?.let { f ->
            try {
                // A null seat list becomes an empty array, so the loop simply does nothing.
                val seats = Models.channelModel.channelSeats ?: emptyArray()
                seats.forEachIndexed { j, v ->
                    // 获取seat 落到那个seat 上
                    val accountId = v.seatedUser?.accountId?.toInt()
                    if (accountId != null && users.contains(accountId)) {
                        // 将音量传给子fragment 上
                        f.toggleSeatAnimation(users.getValue(accountId), v.seatIndex)
                    }else{
                        if (v.seatedUser?.userId == Models.channelModel.selfInfo?.userId){
                            // The self seat uses the index from selfInfo rather than the loop's
                            // own seat index.
                            f.toggleSeatAnimation(users[0] ?: 0, Models.channelModel.selfInfo?.seatIndex)
                        }else{
                            f.toggleSeatAnimation(0, v.seatIndex)
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception on any seat ends the loop for this callback, so the remaining seats
                // are not updated in that call.
                e.printStackTrace()
            }
        }
    }

    override fun onFamilyChanged() {
        getActivity()?.let { activity ->
            activity.currentTemplate?.let { fragment ->
                Models.channelModel.family?.partyCount?.let {

                }
            }
        }
    }

    override fun onInternalMessage(msg: String) {
    }

    override fun onSelfChanged() {
        // The admin button is refreshed whenever the user's own channel info changes.
        getActivity()?.let { activity ->
            activity.currentTemplate?.updateAdminButton()
        }
    }

    override fun onChannelInfoChanged() {
        // Only the background refresh needs the screen. The event post, the ChannelLockCache
        // counter bump and the refresh_list broadcast run even without it.
        getActivity()
            ?.updateBackground()
        eventBus.post(ChannelInfoChangedEvent())
        ChannelLockCache.selectedIndex++
        LiveEventBus.get<String>("refresh_list").post("refresh_list")
    }


    override fun onRichUserRanksChanged() {
        // With no live activity or no template, the ranking is not refreshed.
        val fragment = getActivity()?.currentTemplate ?: return
        fragment.refreshRichRanking()
    }

    override fun onQuitChannel() {
        // Resets the room state: seat choice, screen, chat history, gift history, music and
        // floating window. LiveData.setValue must be called on the main thread, so this handler
        // has to be delivered there.
        pendingSeatIndex = null
        getActivity()?.finish()
        // Chat is emptied by nulling every slot and zeroing count instead of replacing the array,
        // so anyone holding ChatMessageStore.items sees the same array, now empty.
        ChatMessageStore.items.fill(null)
        ChatMessageStore.count = 0
        ChatMessageStore.liveData.value = null
        val giftStore = GiftDefaults.defaultInstance
        // Gift records are cleared the same way, and then stopCallback is invoked if it is set.
        giftStore.records.fill(null)
        giftStore.count = 0
        giftStore.stopCallback?.invoke()
        // Music stops on leaving, just as onSeatsChanged stops it once the user is no longer
        // seated.
        com.android.billingclient.api.LiveDataHelpers.musicPlayer().stop()

        AppNavigator.hideFloatWindow()
    }

    override fun onUserJoinMessageChannel(userId: String) {
        // Both membership handlers only relay the user id on the EventBus.
        eventBus.post(UserJoinedEvent(userId))
    }

    override fun onUserLeftMessageChannel(userId: String) {
        eventBus.post(UserLeftEvent(userId))
    }

    override fun onJoinChannel() {
        // 欢迎信息补取，消息为空时先加载最近消息
        val content = Ref.ObjectRef<String>().apply { element = Models.channelModel.currentChannel?.welcomeMessage ?: "" }
        if (content.element.isBlank() && currentChannel?.channelType == ChannelModel.Type.Game) {
            content.element = Models.context.getString(R.string.room_controller_welcome_text)
        }
        val runnable = RoomWelcomeAction(content, this)
        val joinedChannel = currentChannel
        // History is fetched only when public chat is allowed, or there is no current channel, and
        // the store holds nothing.
        if (joinedChannel == null || !joinedChannel.publicChatForbidden) {
            val messages = ChatMessageStore.items
            // If the last slot of items is filled, the array size is used instead of count;
            // otherwise count is used. With a 100-slot array whose last slot is empty and a count
            // of 0, the value is 0 and recent messages are loaded.
            if ((if (messages.lastOrNull() != null) messages.size else ChatMessageStore.count) <= 0) {
                Models.channelModel.loadRecentMessages(
                    RecentMessagesReplayer(currentChannel?.channelId, runnable),
                    { message -> UiActionLambda(runnable, 14).invoke(message) }
                )
                // Returns without running the welcome action here; the action is handed to the
                // loader through RecentMessagesReplayer and the second callback instead.
                return
            }
        }
        // Reached when chat already holds messages or public chat is off, so the welcome action
        // runs at once.
        runnable.invoke()
    }


    override fun onSendGift(broadcast: SyviNexGiftBroadcast) {
        // Only broadcasts without a channelId are handled. A broadcast tied to a channel falls
        // through with no effect.
        if (broadcast.channelId == null) {
            val obj = try {
                // Picks the label key from the app locale's text. Locale.CHINA prints as zh_CN, so
                // a locale such as zh_CN_#Hans matches the first branch and zh_TW the second.
                // Anything else, including plain zh, reads en_US. A missing key, bad JSON or null
                // labels give an empty string.
                val label = JSONObject(broadcast.i18nlabels)
                if (LocaleUtils.getAppLocale(AppContextHolder.appContext).toString().contains(Locale.CHINA.toString(), false)) {
                    label.getString("zh_CN")
                } else if (LocaleUtils.getAppLocale(AppContextHolder.appContext).toString().contains(Locale.TAIWAN.toString(), false)) {
                    label.getString("zh_TW")
                } else {
                    label.getString("en_US")
                }
            } catch (e: org.json.JSONException) {
                ""
            } catch (e: NullPointerException) {
                ""
            }

            // A blank localized label falls back to the broadcast's giftName, or to an empty
            // string when that is null.
            val giftName = if (obj.isBlank()) {
                broadcast.giftName ?: ""
            } else {
                obj
            }

            getActivity()?.let { activity ->
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    if (broadcast.channelId == null) {
                        activity.currentTemplate?.let { fragment ->
                            val seatViews = ArrayList(fragment.seatViews().map { it as View })
                            val layout = activity.roomAnimationLayout
                            val effectQueue = activity.effectQueue
                            BLog.i(
                                "tag_simple_gift", "simpleAnimation SyviNexGiftBroadcast start: url=" + broadcast.giftUrl
                            )
                            // 异步加载广播图片，直接与 effectQueue 交互
                            ImageCache.loadImageDrawable(
                                broadcast.giftUrl,
                                activity,
                                SyviNexTargetsCallback(effectQueue, broadcast, seatViews, layout),
                                DispatchTaskLambda(3, effectQueue, broadcast)
                            )
                        }
                    }
                }
            }
            broadcast.targetUsers?.let {
                // One record is made per target user, stamped with the local clock and given an
                // empty source name. With no targetUsers, nothing is recorded.
                it.forEach { targetUser ->
                    val record = GiftRecord(
                        broadcast.sendUser,
                        targetUser,
                        broadcast.channelId,
                        broadcast.giftId.toLong(),
                        broadcast.giftNum,
                        giftName,
                        broadcast.giftUrl ?: "",
                        System.currentTimeMillis(),
                        ""
                    )
                    GiftDefaults.defaultInstance.addRecord(record)
                }
            }
        }
    }

    override fun onSendGift(broadcast: SendGiftBroadcast) {
        // Uses the same locale-based label choice as the other onSendGift, and any failure yields
        // an empty string.
        val obj = try {
            JSONObject(broadcast.gift_i18nlabels).let { json ->
                when {
                    LocaleUtils.getAppLocale(AppContextHolder.appContext).toString().contains(Locale.CHINA.toString(), false) -> json.getString("zh_CN")
                    LocaleUtils.getAppLocale(AppContextHolder.appContext).toString().contains(Locale.TAIWAN.toString(), false) -> json.getString("zh_TW")
                    else -> json.getString("en_US")
                }
            }
        } catch (e: org.json.JSONException) {
            ""
        } catch (e: NullPointerException) {
            ""
        }
        // Handles global broadcasts and in-channel ones flagged showGlobal; all others are
        // ignored.
        if (broadcast.channelId == null || broadcast.showGlobal) {
            if (obj.isNotEmpty()) {
                // A non-empty label overwrites broadcast.giftName before display, so every holder
                // of this broadcast sees the localized name. Both branches show the broadcast.
                broadcast.giftName = obj
                getActivity()?.let {
                    it.showGiftBroadcast(broadcast)
                }
            } else {
                getActivity()?.let {
                    it.showGiftBroadcast(broadcast)
                }
            }

            // Records are built for every target but stored only when channelId is null. Example:
            // a showGlobal broadcast with channelId "c1" and two targets shows a banner yet adds
            // no records.
            broadcast.targets.forEach { targetUser ->
                val record = GiftRecord(
                    broadcast.sender, targetUser, broadcast.channelId, broadcast.giftId,
                    broadcast.giftCount, if (obj.isNotEmpty()) obj else broadcast.giftName,
                    broadcast.giftIconUrl,
                    broadcast.serverTime, broadcast.sourName ?: ""
                )
                if (broadcast.channelId == null) {
                    GiftDefaults.defaultInstance.addRecord(record)
                }
            }
        }
    }

    override fun onForbidJoinRoom(sender: UserIncompleteInfo, target: UserIncompleteInfo, isBlack: Boolean) {
        // Being put on the blacklist also takes the logged user out of the room through leaveRoom.
        // The removal case only adds a chat line.
        if (isBlack) {
            ChatMessageStore.add(RoomSimpleMessageBinder(target, Models.context.getString(R.string.room_controller_into_black_list)))
            if (target.userId == loggedUser.userId) {
                leaveRoom()
            }
        } else {
            ChatMessageStore.add(RoomSimpleMessageBinder(target, Models.context.getString(R.string.room_controller_move_out_black_list)))
        }
    }

    override fun onForbidPublicChat(sender: UserIncompleteInfo, forbid: Boolean) {
        if (forbid) {
            // Closing public chat wipes the existing history first, so the close notice ends up as
            // the only line. Reopening keeps the history and appends a notice.
            ChatMessageStore.items.fill(null)
            ChatMessageStore.count = 0
            ChatMessageStore.liveData.value = null
            ChatMessageStore.add(NoticeMessageItem(0, Models.context.getString(R.string.room_controller_public_message_close)))
        } else {
            ChatMessageStore.add(NoticeMessageItem(0, Models.context.getString(R.string.room_controller_public_message_open)))
        }
    }

    override fun onClearLoveCount(sender: UserIncompleteInfo) {
        ChatMessageStore.add(RoomSimpleMessageBinder(sender, Models.context.getString(R.string.room_controller_empty_lovenum)))
    }

    override fun onRectifyRoom(sender: UserIncompleteInfo, countdown: Long) {
        // Rectification mutes local and remote audio but, unlike onBlockRoom, does not set
        // muteMicrophone. The mutes apply even when there is no screen.
        Models.channelMedia.muteLocalAudio = true
        Models.channelMedia.muteAllRemoteAudios = true
        getActivity()?.let { activity ->
            activity.roomRectifyLl.visibility = View.VISIBLE
            activity.roomRectifyText.text = ViewFinder.appContext().applicationContext.resources.getString(R.string.boba_room_rectify_ing_title)
            // A LifecycleTimer with period 1000, started with the activity, drives the countdown
            // task. The countdown is boxed in a LongRef, so the task receives one mutable value.
            LifecycleTimer(1000).start(activity, DispatchTaskLambda(26, Ref.LongRef().apply { element = countdown }, activity))
        }
    }

    override fun onJoinRoom(sender: UserIncompleteInfo, countryName: String?, socialTitle: String?) {
        val text = Models.context.getString(R.string.room_controller_enter_room)
        // The same text feeds both the chat line and the entrance animation, which also receives
        // the country and social title; either may be null.
        ChatMessageStore.add(RoomSimpleMessageBinder(sender, text))
        // Logs the full sender, serialized by Gson, at debug level.
        BLog.d("加入房间 " + Gson().toJson(sender))
        getActivity()?.showEntranceAnimation(sender, text, countryName, socialTitle)
    }

    override fun onLeaveRoom(sender: UserIncompleteInfo) {
    }

    override fun onChatMessage(sender: UserIncompleteInfo, target: UserIncompleteInfo?, message: String, effectUrl: String?) {
        // The text message is always stored; the phrase effect is optional.
        ChatMessageStore.add(UserMessageItem(sender, target, message))
        if (effectUrl != null) {
            getActivity()?.let { activity ->
                val effectView = activity.binding.giftEffectView
                val effectQueue = activity.effectQueue
                // 队列空闲时才播放短语动画
                if (effectQueue.pendingQueue.isEmpty() && !effectUrl.isBlank()) {
                    BLog.i(effectView.mTag, "showPhraseAnimation start, effectUrl=" + effectUrl)
                    GiftEffectManager.showGiftAnimation(effectQueue, mView = effectView, url = effectUrl)
                } else {
                    BLog.w(effectView.mTag, "showPhraseAnimation cancel, effectUrl=" + effectUrl)
                }
            }
        }
    }

    override fun onMoveOutFromRoom(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        // The kick notice is stored for everyone, but only the kicked user leaves the room.
        ChatMessageStore.add(TextMessageItem(target, Models.context.getString(R.string.room_controller_kick_out_room)))
        if (target.userId == loggedUser.userId) {
            leaveRoom()
        }
    }

    override fun onAgoraMessageError(errCode: Int, errorContent: String) {
    }

    override fun onConnectionChanged(connected: Boolean, reason: String) {
        getActivity()?.let { activity ->
            activity.currentTemplate?.onRoomStateChanged(connected, reason)
        }
    }

    override fun onUsePrivilegeCard(sender: UserIncompleteInfo, card: ChannelModel.PrivilegeCard) {
        // The card is both logged in chat and queued on the activity for display. The chat line is
        // added even without a screen.
        ChatMessageStore.add(PrivilegeCardMessageBinder(sender, card))
        getActivity()?.enqueuePrivilegeCard(sender, card)
    }

    override fun onSeatsChanged() {
        getActivity()?.let { activity ->
            activity.refreshBottomBar()
            activity.currentTemplate?.updateSeatHighlights()
            // Music playback depends on holding a seat. Once the user is not seated, an active
            // player is stopped and the template's music view is hidden with INVISIBLE.
            if (!Models.channelModel.selfInSeat) {
                if (com.android.billingclient.api.LiveDataHelpers.musicPlayer().active) {
                    com.android.billingclient.api.LiveDataHelpers.musicPlayer().stop()
                    activity.currentTemplate?.musicView()?.visibility = View.INVISIBLE
                }
            }
        }

        // Subscribers receive a new list copied from the seat array, or null when there is no seat
        // array.
        eventBus.post(SeatsChangedEvent(Models.channelModel.channelSeats?.toList()))
    }

    override fun onPKRequest(sender: UserIncompleteInfo, info: PKModel.PKRequest) {
        // The posted event carries neither the sender nor the request info.
        eventBus.post(app.event.PkRequestEvent())
    }

    override fun onPKInfoChange() {
        getActivity()?.let { activity ->
            val binding = activity.binding
            // 记分板: redrawn with the new scores and countdown (opening the full scoreboard is the thumbnail's click)
            binding.thumbnailScordboard.refreshScores()
        }
    }

    override fun onPKStart(sender: UserIncompleteInfo, info: PKModel.PkGameInfo) {
        // The template is rebuilt first, then the scoreboard is redrawn, then PkStartEvent is
        // posted. Both UI steps are skipped without a screen, but the event is still posted.
        getActivity()?.updateRoomTemplate()
        getActivity()?.let {
            val binding = it.binding
            binding.thumbnailScordboard?.refreshScores()
        }
        eventBus.post(PkStartEvent())
    }

    override fun onMillionRocketBroadcast(broadcast: MillionRocketsBroadcast) {
        // All rocket states need a started screen, so a broadcast arriving while the screen is in
        // the background is dropped.
        getActivity()?.let { activity ->
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // Small rocket add and update share one path, limited to the current channel.
                if (broadcast.state == MillionRocketsBroadcastState.SmallRocketAdd.state ||
                    broadcast.state == MillionRocketsBroadcastState.SmallRocketUpdate.state
                ) {
                    if (broadcast.channelId == Models.channelModel.currentChannel?.channelId) {
                        // Progress is measured from the current level. Example: diamondTotalNum
                        // 1500, currentLevelDiamondNum 1000 and nextLevelDiamondNum 3000 give 500
                        // collected out of a 2000 span.
                        activity.currentTemplate?.let { fragment ->
                            val decodeData = SmallRocketDataBean(
                                broadcast.userId ?: "",
                                broadcast.nickName ?: "",
                                broadcast.avatarUrl ?: "",
                                broadcast.level,
                                broadcast.countDownTime.toLong(),
                                broadcast.diamondTotalNum - broadcast.currentLevelDiamondNum,
                                broadcast.nextLevelDiamondNum - broadcast.currentLevelDiamondNum,
                                broadcast.maxLevel
                            )
                            fragment.rocketView.showRocket(decodeData)
                            val window = fragment.socketCardWindow
                            // An open card window for the same user is rebound with the new data
                            // and countdown. A window showing another user is left alone.
                            if (window.isVisible() && window.bindData?.userId == (broadcast.userId ?: "")) {
                                window.bind(decodeData, broadcast.countDownTime.toLong())
                            }
                        }
                    }
                } else if (broadcast.state == MillionRocketsBroadcastState.RocketFullBroadcast.state) {
                    // Full-rocket notices from any channel are queued. showNext is called only
                    // when no animation is running, so a sequence already in progress is not
                    // restarted.
                    activity.presentNotifyView.apply {
                        broadcastQueue.offer(broadcast)
                        if (animatorSet?.isRunning != true) {
                            showNext()
                        }
                    }
                } else if (broadcast.state == MillionRocketsBroadcastState.BigRocketPlay.state) {
                    // 火箭升空消息
                    if (broadcast.channelId == Models.channelModel.currentChannel?.channelId) {
                        // The bean is built as in the small-rocket branch. The launch animation
                        // after this block plays from a bundled asset for a big rocket from any
                        // channel, not only the current one.
                        activity.currentTemplate?.let { fragment ->
                            val decodeData = SmallRocketDataBean(
                                broadcast.userId ?: "",
                                broadcast.nickName ?: "",
                                broadcast.avatarUrl ?: "",
                                broadcast.level,
                                broadcast.countDownTime.toLong(),
                                broadcast.diamondTotalNum - broadcast.currentLevelDiamondNum,
                                broadcast.nextLevelDiamondNum - broadcast.currentLevelDiamondNum,
                                broadcast.maxLevel
                            )
                            val rocketContainer = fragment.rocketView
                            val launchTask = DispatchTaskLambda(7, decodeData, fragment)
                            // If a rocket view tagged with the same userId is on screen, it fades
                            // out first and the launch task runs after the fade; with none, the
                            // task runs at once. Every child must be a SmallRocketView, since the
                            // cast throws otherwise. A tag that is not a SmallRocketDataBean never
                            // matches, and if several children match, the task runs once per fade.
                            if (rocketContainer.childCount != 0) {
                                var removed = false
                                rocketContainer.children.forEach {
                                    if ((it as SmallRocketView).tag.let { tag -> tag as? SmallRocketDataBean }?.userId == (broadcast.userId ?: "")) {
                                        rocketContainer.fadeOut(it) { launchTask() }
                                        removed = true
                                    }
                                }
                                if (!removed) {
                                    launchTask.invoke()
                                }
                            } else {
                                launchTask.invoke()
                            }
                            val window = fragment.socketCardWindow
                            if (window.isVisible() && window.bindData?.userId == (broadcast.userId ?: "")) {
                                // An open card window for the launching user is hidden.
                                window.hide()
                            }
                        }
                    }
                    // 播放升空动画
                    activity.binding.giftEffectView.let { effectView ->
                        GiftEffectManager.showGiftAnimation(
                            activity.effectQueue,
                            2,
                            effectView,
                            "big_rocket_vap.mp4",
                            broadcast.avatarUrl,
                            sourceType = EffectSourceType.Assets
                        )
                    }
                }
            }
        }
    }

    override fun onPKStop(sender: UserIncompleteInfo?, info: PKModel.PkGameInfo) {
        // The result line is stored first, even when there is no screen.
        ChatMessageStore.add(PkResultMessageBinder(info))
        getActivity()?.let { activity ->
            val binding = activity.binding
            // 记分板
            binding.thumbnailScordboard.apply {
                // The container is hidden, while the view for this game's type is made visible
                // with the close label, a countdown fixed at 00:00 and the final game info. Any
                // other type leaves all three mode views as they were.
                visibility = View.INVISIBLE
                when (info.type) {
                    PKModel.PkGameType.OneVsOne -> soloView?.run {
                        visibility = View.VISIBLE
                        this.binding.apply {
                            closeView.text = resources.getString(R.string.dialog_pendant_obtain_close)
                            (countdown as TextView).text = resources.getString(R.string.count_down) + "00:00"
                            bindGameInfo(info)
                        }
                    }

                    PKModel.PkGameType.TeamVsTeam -> teamView?.run {
                        visibility = View.VISIBLE
                        // The team view is looked up by id, and both ids must exist in it, since
                        // !! throws otherwise.
                        findViewById<TextView>(R.id.close_view)!!.apply {
                            text = resources.getString(R.string.dialog_pendant_obtain_close)
                        }
                        findViewById<TextView>(R.id.countdown)!!.apply {
                            text = resources.getString(R.string.count_down) + "00:00"
                        }
                        bindGameInfo(info)
                    }

                    PKModel.PkGameType.ChannelVsChannel -> channelView?.run {
                        visibility = View.VISIBLE
                        this.binding.apply {
                            closeView.text = resources.getString(R.string.dialog_pendant_obtain_close)
                            countdown.text = resources.getString(R.string.count_down) + "00:00"
                            bindGameInfo(info)
                        }
                    }

                    else -> {}
                }
            }
            // After the template update, an open dialog in dialogHelper is dismissed and replaced
            // by a new PkResultDialog. dialogHelper then holds it, so onClosePkView can dismiss
            // it.
            activity.updateRoomTemplate()
            activity.dialogHelper?.takeIf { it.isShowing }?.dismiss()
            activity.dialogHelper = PkResultDialog(activity, info).apply { show() }
        }
    }

    override fun onNetworkQuality(quality: MediaClient.Quality) {
        getActivity()?.let { activity ->
            when (quality) {
                // Eight listed qualities fold into three ping levels. Unknown is shown as Good,
                // while Good itself shows as Medium. Any other value leaves the indicator
                // unchanged.
                MediaClient.Quality.Unknown, MediaClient.Quality.Excellent -> activity.updateNetworkPing(
                    PingLevel.Good
                )

                MediaClient.Quality.Good, MediaClient.Quality.Poor, MediaClient.Quality.Bad -> activity.updateNetworkPing(
                    PingLevel.Medium
                )

                MediaClient.Quality.VeryBad, MediaClient.Quality.Down, MediaClient.Quality.Unsupported -> activity.updateNetworkPing(
                    PingLevel.Poor
                )

                else -> {}
            }
        }
    }

    override fun onUnsupportedMiniGameError(errorContent: String) {
        // Started from the application context, which requires FLAG_ACTIVITY_NEW_TASK. SINGLE_TOP
        // reuses the error screen if it is already on top. This works without a room screen.
        val intent = Intent(Models.context, UnsupportedErrorActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("ERROR_CONTENT", errorContent)
            // ERROR_CANCEL is 1 while a channel is still current and 0 otherwise.
            putExtra(
                "ERROR_CANCEL",
                if (Models.channelModel.currentChannel != null) 1 else 0
            )
        }
        Models.context.startActivity(intent)
    }

    override fun onInvitedToSeat(sender: UserIncompleteInfo) {
        getActivity()?.let { activity ->
            val inviterName = sender.nickName ?: "null"
            // Takes the first enabled, empty seat other than index 0, so seat 0 is never offered.
            // Example: if seats 0 and 2 are free and seat 1 is taken, the result is 2.
            val freeSeatIndex = Models.channelModel.channelSeats
                ?.filter { it.seatedUser == null && it.seatEnable }
                ?.find { it.seatIndex != 0 }?.seatIndex
            if (freeSeatIndex != null) {
                // Calls clickSeat with the chosen index before the confirmation toast.
                activity.clickSeat(freeSeatIndex)
                showCommonToast(inviterName + "  " + ViewFinder.appContext().applicationContext.resources.getString(R.string.boba_invite_serving_wheat) + "。")
            } else {
                showCommonToast(PingUtils.getAppString(R.string.boba_walk_slowly) + "\n" + PingUtils.getAppString(R.string.boba_not_idle_wheat))
            }
        }
    }

}
