/*
 * Keeps the client-side state of a PK contest for the current channel and passes PK actions to
 * Models.service. Incoming PK info goes through handlePKInfo, which replaces, merges or clears
 * pkGameInfo, notifies the channel event listener, and starts or stops a one-second countdown.
 * Each tick of that countdown is posted with Models.post and lowers pkGameInfo.countdown. An
 * incoming PK request is cached with its receive time and stops being visible after 30 seconds.
 * The create, close, request, respond and history calls need currentChannel to be non-null,
 * because they read its channelId with !!.
 */
package com.garlerix.model

import android.os.SystemClock
import java.util.Timer
import java.util.TimerTask

class PKModel {
    /**
     * This is a var because a cancelled java.util.Timer cannot schedule again, so stopPKCountdown
     * replaces it with a new Timer.
     */
    private var pkTimer = Timer()
    /**
     * A non-null value means a countdown is running; handlePKInfo uses this to decide whether to
     * start or stop one.
     */
    private var pkCountdownTask: TimerTask? = null

    var pkGameInfo: PkGameInfo? = null
        private set

    var pkTopicsCache: List<PKTopic>? = null

    // 收到的 PK 请求超过 30 秒后视为失效
    var requestCache: RequestCache? = null
        get() = field.takeIf {
            // The field is only hidden, not cleared. For example, a request received at 100000 ms
            // is still returned at 130000 ms (a difference of 30000), but it reads as null at
            // 130001 ms.
            it == null || (SystemClock.elapsedRealtime() - it.receivedTime <= 30000L)
        }
        private set

    internal val eventListener get() = Models.channelModel.eventListener

    internal val messageSender get() = Models.channelModel.messageSender

    /**
     * This throws if selfInfo has not been set yet.
     */
    internal val selfSender get() = Models.channelModel.selfInfo!!.incomplete()

    /**
     * Nothing starts without a game or with a countdown of zero or less. Any previous task is
     * cancelled first so two tasks never decrement the same value. The first tick comes 1 s after
     * scheduling, then one tick every 1 s.
     */
    private fun startPKCountdown() {
        pkGameInfo ?: return
        if (pkGameInfo!!.countdown <= 0) return
        pkCountdownTask?.cancel()
        val task = object : TimerTask() {
            override fun run() {
                // 每秒倒计时一次
                Models.post {
                    // pkGameInfo is read again inside the posted block because it may have been
                    // replaced or cleared since the tick fired. Once the countdown reaches 0 the
                    // task keeps running but changes nothing.
                    val info = pkGameInfo
                    if (info != null && info.countdown > 0) {
                        info.countdown = info.countdown - 1
                        eventListener?.onPKInfoChange()
                    }
                }
            }
        }
        pkCountdownTask = task
        pkTimer.schedule(task, 1000L, 1000L)
    }

    /**
     * The whole Timer is cancelled and rebuilt, not just the task, so the next startPKCountdown
     * gets a fresh Timer.
     */
    internal fun stopPKCountdown() {
        pkCountdownTask?.cancel()
        pkCountdownTask = null
        pkTimer.cancel()
        pkTimer.purge()
        pkTimer = Timer()
    }

    /**
     * pkGameInfo itself is left unchanged here.
     */
    fun clear() {
        stopPKCountdown()
        requestCache = null
        pkTopicsCache = null
    }

    /**
     * With no game, nothing is sent to the server. handlePKInfo(null) then only stops a running
     * countdown, and success is reported.
     */
    fun closePk(onResult: (succeed: Boolean, error: String?) -> Unit) {
        if (pkGameInfo == null) {
            handlePKInfo(null)
            onResult(true, "")
        } else {
            Models.service.closePk(
                currentChannel!!.channelId,
                pkGameInfo!!.roundId,
                onSuccess = { result ->
                    handlePKInfo(null)
                    messageSender.onPKStop(selfSender, result)
                    onResult(true, "")
                },
                onFailure = PKModelClosePk2(onResult)
            )
        }
    }

    fun createPkSingle(
        topic: String, durationMinute: Int, blueTeam: String, redTeam: String,
        onResult: (succeed: Boolean, error: String?) -> Unit
    ) {
        // pkGameInfo is not set here. On success the method only broadcasts the start with the
        // local user as sender.
        Models.service.createPk(
            currentChannel!!.channelId,
            typeTag = PkGameType.OneVsOne,
            topic, durationMinute,
            blueTeam = blueTeam, redTeam = redTeam,
            onSuccess = { pkInfo ->
                messageSender.onPKStart(selfSender, pkInfo)
                onResult(true, "")
            },
            onFailure = PKModelCreatePkSingle2(onResult)
        )
    }

    fun createPkTeam(topic: String, durationMinute: Int, onResult: (succeed: Boolean, error: String?) -> Unit) {
        Models.service.createPk(
            currentChannel!!.channelId,
            typeTag = PkGameType.TeamVsTeam,
            topic, durationMinute,
            onSuccess = { pkInfo ->
                messageSender.onPKStart(selfSender, pkInfo)
                onResult(true, "")
            },
            onFailure = PKModelCreatePkTeam2(onResult)
        )
    }

    /**
     * The cases work like this. If the incoming info has the current round id and is marked
     * finished, the game is cleared and onPKStop gets the finished info. If the incoming info is
     * null while a game exists, the round ids differ, so pkGameInfo becomes null and
     * onPKInfoChange fires. Equality is data-class equality, which includes the ticking countdown
     * field.
     */
    internal fun handlePKInfo(info: PKInfoBean?) {
        val newPkInfo = info?.getLocalized()
        if (pkGameInfo?.roundId == newPkInfo?.roundId && newPkInfo?.isFinished == true) {
            // 当前轮次已结束
            pkGameInfo = null
            eventListener?.onPKStop(null, newPkInfo)
        } else if (pkGameInfo != newPkInfo) { // 信息有变化
            // Example: round "r1" is stored with both channels, and an update for "r1" arrives
            // with both channels null. The copy keeps the stored channels and takes all other
            // fields from the update.
            if (pkGameInfo?.roundId == newPkInfo?.roundId && newPkInfo?.redChannel == null && newPkInfo?.blueChannel == null) { // 同一轮次且没有红蓝频道信息，沿用之前的频道
                pkGameInfo = newPkInfo?.copy(redChannel = pkGameInfo?.redChannel, blueChannel = pkGameInfo?.blueChannel)
            } else {
                pkGameInfo = newPkInfo
            }
            eventListener?.onPKInfoChange()
        }
        // If startPKCountdown returned early because the countdown was not positive, the task
        // stays null, so every later call tries again.
        if (pkGameInfo != null && pkCountdownTask == null) startPKCountdown()
        if (pkGameInfo == null && pkCountdownTask != null) stopPKCountdown()
    }

    internal fun handlePKRequest(message: MessageModel.PKRequestMessage) {
        val from = UserIncompleteInfo(message.senderUserId, message.senderNickName)
        val info = PKRequest(
            targetChannelId = message.targetChannelId,
            fromChannelId = message.fromChannelId,
            fromChannelName = message.fromChannelName,
            fromChannelIconUrl = message.fromChannelIconUrl,
            topic = message.topic,
            minutes = message.minutes
        )
        // Only one request is kept; a newer request overwrites the older one.
        requestCache = RequestCache(from, info, SystemClock.elapsedRealtime())
        eventListener?.onPKRequest(from, info)
    }

    internal fun handlePKResponse(message: MessageModel.PKResponseMessage) {
        val from = UserIncompleteInfo(message.senderUserId, message.senderNickName)
        // Only an accept value of 1 counts as accepted. The start is broadcast with the responder,
        // not the local user, as sender.
        eventListener?.onPKResponse(from, message.accept == 1)
        if (message.accept == 1 && message.pkInfo != null) messageSender.onPKStart(from, message.pkInfo)
    }

    fun loadPKHistories(pageIndex: Int, pageSize: Int, onSuccess: (MainModel.Page<PkGameInfo>) -> Unit, onFailure: (String) -> Unit) {
        Models.service.loadPKHistories(currentChannel!!.channelId, pageIndex, pageSize, PKModelLoadPKHistories1(onSuccess), onFailure)
    }

    fun loadPKTopics(onSuccess: (List<PKTopic>) -> Unit, onFailure: (String) -> Unit) {
        Models.service.loadPKTopics(PKModelLoadPKTopics1(onSuccess, this), onFailure)
    }

    fun requestPK(
        invitedChannelId: String, topic: String, minutes: Int,
        onSuccess: (invitedAdminIds: List<String>) -> Unit, onFailure: (String) -> Unit
    ) {
        Models.service.requestPK(
            currentChannel!!.channelId,
            invitedChannelId,
            PKModelRequestPK1(onSuccess, invitedChannelId, topic, minutes),
            onFailure
        )
    }

    fun respondPK(inviterUserId: String, inviteChannelId: String, accept: Boolean, topic: String, duration: Int, onResult: (succeed: Boolean, error: String?) -> Unit) {
        // The cache is cleared before the server answers, so the request is gone even if the call
        // fails.
        requestCache = null
        Models.service.respondPK(
            currentChannel!!.channelId,
            inviteChannelId,
            accept,
            topic,
            duration,
            PKModelRespondPK1(inviterUserId, accept, this, onResult),
            PKModelRespondPK2(onResult)
        )
    }

    fun searchPKChannels(id: String, onSuccess: (List<PKChannelInSearch>) -> Unit, onFailure: (String) -> Unit) {
        // The search always asks for the first page of 30 results.
        Models.service.searchPKChannels(pageIndex = 1, pageSize = 30, id, PKModelSearchPKChannels1(onSuccess), onFailure)
    }

    data class RequestCache(
        val sender: UserIncompleteInfo,
        val request: PKRequest,
        val receivedTime: Long
    )

    data class PKRequest(
        val targetChannelId: String,
        val fromChannelId: String,
        val fromChannelName: String,
        val fromChannelIconUrl: String?,
        val topic: String,
        val minutes: Int
    )

    data class PKChannelInSearch(
        val channelId: String,
        val channelName: String,
        val channelType: ChannelModel.Type,
        val iconUrl: String?,
        val gameName: String,
        val pkRunning: Boolean,
        val pkEnable: Boolean,
        val ownerAccountId: String,
    )

    /**
     * countdown and isFinished are mutable. The countdown task changes countdown in place on the
     * stored instance.
     */
    data class PkGameInfo(
        val roundId: String,
        val duration: Long,
        val redTeamScore: Int,
        val blueTeamScore: Int,
        val topic: String,
        val createTime: Long,
        val type: PkGameType,
        val redPlayers: List<Player>,
        val bluePlayers: List<Player>,
        val redBosses: List<Boss>,
        val blueBosses: List<Boss>,
        val redChannel: Channel?,
        val blueChannel: Channel?,
        var countdown: Long,
        var isFinished: Boolean,
    ) {
        /**
         * Example: a red score of 5 and a blue score of 3 give RedTeam; equal scores give Even.
         */
        val winner: Winner
            get() {
                return when {
                    redTeamScore > blueTeamScore -> Winner.RedTeam
                    redTeamScore < blueTeamScore -> Winner.BlueTeam
                    else -> Winner.Even
                }
            }

        data class Boss(
            val userId: String,
            val nickName: String,
            val avatarUrl: String,
            val contribution: Int
        )

        data class Player(
            val userId: String,
            val gender: UserModel.Gender,
            val avatarUrl: String,
            val nickName: String
        )

        data class Channel(
            val channelId: String,
            val channelAccountId: String,
            val iconUrl: String?,
            val channelName: String,
            val ownerAccountId: String,
            val hasLocked: Boolean
        )

        enum class Winner {
            RedTeam, BlueTeam, Even
        }
    }

    data class PKTopic(val code: String, val name: String, val id: String)

    enum class PkGameType {
        Unknown, OneVsOne, TeamVsTeam, ChannelVsChannel
    }
}
