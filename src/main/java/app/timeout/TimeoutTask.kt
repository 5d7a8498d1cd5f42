/*
 * A runnable timeout action whose type picks the target and the effect. Type 0 cancels a stream
 * and schedules a ping on its connection, type 1 closes a timed-out socket, and any other type
 * cancels a CancellableCall. The target must match the type, because run casts it without
 * checking. throwIfTimedOut and newTimeoutException turn a true exit() result into a
 * SocketTimeoutException.
 */
package app.timeout

import app.concurrent.TaskQueue
import app.io.okio.BufferFactory
import app.io.okio.NamedRunnable
import app.io.okio.Util
import app.net.CancellableCall
import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

class TimeoutTask: NamedRunnable {
    val target: Any
    val type: Int
    constructor(stream: FavoritesState) {
        this.target = stream
        this.type = 0
    }
    constructor(target: Any, type: Int) {
        this.target = target
        this.type = type
    }
    override fun run() {
        when (type) {
            0 -> {
                val stream: FavoritesState = (target as FavoritesState)
                stream.closeWith(ErrorCode.CANCEL)
                val connection: StreamConnection = stream.connection
                // Send at most one ping at a time: skip while an earlier one is still unanswered.
                synchronized(connection) {
                    if (connection.pongsReceived < connection.pingsSent) {
                        return
                    }
                    connection.pingsSent = connection.pingsSent + 1L
                    // The pong deadline is one second after sending: 1,000,000,000 ns are added to
                    // the current nanoTime.
                    connection.pongDeadlineNanos = System.nanoTime() + 1000000000
                }
                val taskQueue: TaskQueue = connection.taskQueue
                // Scheduling happens after the connection lock is released, with zero delay.
                taskQueue.schedule(ConnectionTask(0, connection.name + " ping", connection), 0L)
            }
            1 -> {
                val socket: Socket = target as Socket
                try {
                    socket.close()
                } catch (e: Exception) {
                    Util.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e)
                } catch (e: AssertionError) {
                    e.apply {
                        if (BufferFactory.isAndroidGetsocknameError(e)) {
                            Util.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e)
                        } else {
                            throw e
                        }
                    }
                }
            }
            else -> {
                (target as CancellableCall).cancel()
            }
        }
    }
    fun throwIfTimedOut() {
        if (exit()) throw newTimeoutException(null as IOException?)
    }
    /**
     * Always builds a fresh SocketTimeoutException with the message timeout; a non-null cause is
     * attached through initCause.
     */
    fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }
}
