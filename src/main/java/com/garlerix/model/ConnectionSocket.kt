/*
 * Runs a WebSocket client that turns framed binary messages into App.Response objects for a
 * Connection and reconnects after each close. A frame starts with four header fields read through
 * connection.readShort. Valid frames are parsed as either plain or AES-encrypted data and handed
 * to connection.handleMessage through Models.post. Open and close events are posted the same way,
 * and each close schedules a reconnect tied to the token this socket was built with.
 */
package com.garlerix.model

import com.garlerix.model.connect.App
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import tv.danmaku.android.log.BLog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.URI
import java.nio.ByteBuffer
import kotlin.math.max

class ConnectionSocket(
    private val connection: Connection,
    private val token: String,
    uri: URI,
    header: Map<String, String>
) : WebSocketClient(uri, header) {

    /**
     * Reconnects only while the login token still matches. The token is checked again after the
     * random 1200 to 4000 ms delay, since it may change in the meantime.
     */
    private fun tryReconnect(token: String) {
        Models.run {
            if (userModel.loginToken != token) return
            post((1200L..4_000L).random()) {
                if (userModel.loginToken != token) return@post

                if (!this@ConnectionSocket.isOpen) {
                    this@ConnectionSocket.reconnect()
                }
            }
        }
    }

    override fun onOpen(handshakedata: ServerHandshake?) {
        BLog.i(connection.tag, "onOpen")
        Models.post { connection.eventListener?.onConnectionChanged(true, "") }
    }

    override fun onMessage(message: String?) {
        // 只处理字节流数据
    }

    override fun onMessage(bytes: ByteBuffer?) {
        // Frames shorter than 16 bytes are dropped before any header is read.
        if (bytes == null || bytes.array().size < 16) return
        val byteStream = ByteArrayInputStream(bytes.array())
        val length = connection.readShort(byteStream).toInt()
        val cmd = connection.readShort(byteStream).toInt()
        val version = connection.readShort(byteStream).toInt()
        val tag = connection.readShort(byteStream).toInt()

        // The length field must be positive and smaller than the frame, which leaves at least one
        // body byte. Only cmd 0 with tag 0 is accepted.
        if (length >= bytes.array().size) return
        if (length <= 0) return
        if (cmd != 0) return
        if (tag != 0) return

        // The header fields used 8 bytes, so skipping length - 8 bytes places the stream at the
        // body; for example, with length 16 the body starts at byte 16.
        byteStream.skip(length - 8L)

        val response = when (version) {
            // 没有加密的普通数据
            0 -> App.Response.parseFrom(byteStream)
            // AES 加密的数据
            1 -> ByteArrayOutputStream(
                max(
                    DEFAULT_BUFFER_SIZE,
                    byteStream.available()
                )
            ).apply {
                // Version 1 copies the remaining bytes into a buffer of at least
                // DEFAULT_BUFFER_SIZE, then decrypts them with connection.aesKey before parsing.
                byteStream.copyTo(this)
            }.let { stream ->
                App.Response.parseFrom(connection.aesDecode(stream.toByteArray(), connection.aesKey))
            }
            // 其他情况不进行处理
            else -> return
        }
        Models.post { connection.handleMessage(response) }
    }

    override fun onError(ex: Exception?) {
        BLog.i(connection.tag, "onError ${ex?.message}", ex)
    }

    /**
     * The close is reported first, and then a delayed reconnect is attempted.
     */
    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        BLog.i(connection.tag, "onClose: code=$code reason=$reason")
        Models.post(ConnectionOnClose(connection, reason))
        tryReconnect(token)
    }

}
