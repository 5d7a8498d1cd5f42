/*
 * Keeps at most one socket, tied to the login token it was opened with, plus a map of requests
 * awaiting replies. send() gives each request the next seq, stores its two callbacks under that
 * seq, then frames and writes it. handleMessage() first looks the seq up in that map; only
 * unmatched responses are dispatched as pushes. close() and onClosed() fail every stored callback,
 * so a waiting caller always hears back once the link drops. connect() needs both a login token
 * and a non-blank socketServerUri from a loaded online config, so it does nothing before
 * loadOnlineConfig has succeeded.
 */
package com.garlerix.model

import com.garlerix.model.connect.App
import tv.danmaku.android.log.BLog
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.InputStream
import java.net.URI
import java.security.MessageDigest

/**
 * The WebSocket link to the server, opened with the login token: in-room game requests go out as
 * App.Request frames and are answered by the App.Response with the same seq; responses without a
 * pending seq are server pushes (gifts, rockets, channel VIPs, app exceptions). A frame is a
 * 16-byte header (length, cmd, version, tag as shorts, 8 bytes reserved) and the protobuf body.
 * The address is the online config's socket server; without one nothing is opened.
 */
class Connection {

    val tag = "Connection"

    private var socket: ConnectionSocket? = null
    private var socketToken: String? = null
    /**
     * Pre-incremented in send(), so the first request carries seq 1. It is never reset, so seqs
     * keep rising across reconnects and a late reply from an old socket cannot match a new
     * request.
     */
    private var seq = 0L
    /**
     * Maps seq to (onSuccess, onFailure). An entry leaves only through handleMessage (reply) or
     * close()/onClosed() (failure), so each callback pair runs at most once.
     */
    private val pending = HashMap<Long, Pair<(App.Response) -> Unit, (String) -> Unit>>()

    /** Decodes version-1 frames: the first 16 hex digits of the token's MD5. */
    var aesKey = ByteArray(16)
        private set

    val eventListener: ChannelEventListener? get() = Models.channelModel.eventListener

    val isConnected: Boolean get() = socket?.isOpen == true

    fun connect() {
        // With no token or no usable address, this returns without touching an existing socket.
        val token = Models.userModel.loginToken ?: return
        val url = Models.mainModel.onlineConfig?.socketServerUri?.takeIf { it.isNotBlank() } ?: return
        // Only token equality and a non-null socket are compared, not isOpen. A repeat call with
        // the same token keeps the current socket until close() clears it.
        if (token == socketToken && socket != null) return
        // Runs before the new key and socket are set, so requests sent on the old socket fail with
        // "connection closed" instead of waiting for a reply that cannot come.
        close()
        aesKey = md5Of(token).substring(0, 16).toByteArray()
        socketToken = token
        socket = ConnectionSocket(this, token, URI(url), mapOf("token" to token)).apply { connect() }
    }

    fun close() {
        socket?.close()
        socket = null
        socketToken = null
        // The callbacks are copied and the map cleared before any of them runs. A callback that
        // sends again or closes again then works on an empty map instead of one being iterated.
        val failed = pending.values.toList()
        pending.clear()
        failed.forEach { it.second("connection closed") }
    }

    /**
     * Unlike close(), this leaves socket and socketToken set and tells the channel listener the
     * link is down.
     */
    internal fun onClosed(reason: String) {
        val failed = pending.values.toList()
        pending.clear()
        failed.forEach { it.second(reason) }
        eventListener?.onConnectionChanged(false, reason)
    }

    /**
     * Reads two bytes big-endian. For example, 0x01 then 0x02 gives 258.
     */
    fun readShort(stream: InputStream): Short = ((stream.read() shl 8) or stream.read()).toShort()

    /**
     * A failed or empty decode gives an empty array rather than null.
     */
    fun aesDecode(bytes: ByteArray, key: ByteArray): ByteArray = AesUtil.deCode(bytes, key) ?: ByteArray(0)

    private fun md5Of(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("", transform = ConnectionMd5Of)

    internal fun handleMessage(response: App.Response) {
        val callbacks = pending.remove(response.seq)
        if (callbacks != null) {
            // Code 0 passes the whole response to onSuccess; any other code passes only
            // response.msg to onFailure.
            if (response.code == 0) callbacks.first(response) else callbacks.second(response.msg)
            return
        }
        when (response.notificationCase) {
            App.Response.NotificationCase.GIFT_NOTIFICATION -> response.giftNotification.localized.let {
                // A gift without a channelId also goes through handleGiftBroadcast; both kinds
                // reach onSendGift.
                if (it.channelId == null) Models.channelModel.handleGiftBroadcast(it)
                eventListener?.onSendGift(it)
            }
            App.Response.NotificationCase.SYVI_NEX_GIFT_NOTIFICATION -> response.syviNexGiftNotification.localized.let {
                if (it.channelId == null) Models.channelModel.handleGiftBroadcast(it)
                eventListener?.onSendGift(it)
            }
            App.Response.NotificationCase.MILLION_ROCKET_NOTIFICATION -> eventListener?.onMillionRocketBroadcast(response.millionRocketNotification.localized)
            App.Response.NotificationCase.CHANNEL_VIP_NOTIFICATION -> eventListener?.onChannelVip(response.channelVipNotification.localized)
            App.Response.NotificationCase.APP_EXCEPTION_NOTIFICATION -> Models.mainModel.eventListener?.onFeedbackBroadcast(response.appExceptionNotification.localized)
            else -> BLog.i(tag, "unhandled response seq=${response.seq}")
        }
    }

    private fun send(build: (App.Request.Builder) -> Unit, onSuccess: (App.Response) -> Unit, onFailure: (String) -> Unit) {
        val socket = socket
        if (socket == null || !socket.isOpen) {
            onFailure("not connected")
            return
        }
        // The seq is taken only after the open check, so a refused request uses no number.
        val id = ++seq
        val body = App.Request.newBuilder().setSeq(id).also(build).build().toByteArray()
        val frame = ByteArrayOutputStream()
        DataOutputStream(frame).apply {
            // Four shorts and one long make the 16-byte header, and the body follows it.
            writeShort(16); writeShort(0); writeShort(0); writeShort(0); writeLong(0)
            write(body)
        }
        // Registered before socket.send, so a reply that arrives at once still finds its
        // callbacks.
        pending[id] = onSuccess to onFailure
        socket.send(frame.toByteArray())
    }

    /**
     * Adapts a single (ok, message) callback to the two-callback form above.
     */
    private fun send(build: (App.Request.Builder) -> Unit, onResult: (Boolean, String) -> Unit) =
        send(build, ConnectionSendOnSuccess(onResult), ConnectionSendOnFailure(onResult))

    fun sendRawData(bytes: ByteArray, onSuccess: (ByteArray) -> Unit, onFailure: (String) -> Unit) =
        send(ConnectionSendRawDataRequest(bytes), ConnectionSendRawDataOnSuccess(onSuccess), onFailure)

    fun gameJoin(playerPosition: Int, onResult: (Boolean, String) -> Unit) = send(ConnectionGameJoin(playerPosition), onResult)

    fun gameQuit(onResult: (Boolean, String) -> Unit) = send(ConnectionGameQuit, onResult)

    fun gameReady(onResult: (Boolean, String) -> Unit) = send(ConnectionGameReady, onResult)

    fun gameCancelReady(onResult: (Boolean, String) -> Unit) = send(ConnectionGameCancelReady, onResult)

    fun gameStart(onResult: (Boolean, String) -> Unit) = send(ConnectionGameStart, onResult)

    fun gameStop(onResult: (Boolean, String) -> Unit) = send(ConnectionGameStop, onResult)

    fun gameTerminated(onResult: (Boolean, String) -> Unit) = send(ConnectionGameTerminated, onResult)

    fun gameKickUser(targetUserId: String, onResult: (Boolean, String) -> Unit) = send(ConnectionGameKickUser(targetUserId), onResult)
}
