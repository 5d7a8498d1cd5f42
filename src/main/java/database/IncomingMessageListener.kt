package database

import app.message.Message2

/** Told of each private message stored as it arrives (the message card shows it). */
interface IncomingMessageListener {
    fun onIncomingMessage(message: Message2)
}
