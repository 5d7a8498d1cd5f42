/*
 * Writes and reads rows of the message table through the database and the statement holders that
 * must be set on the fields before any call, since each field is lateinit and throws if read
 * unset. Each write acquires a prepared statement from its holder, binds it, runs it inside a
 * transaction and releases it. Each read runs a one-placeholder RoomSQLiteQuery and turns every
 * cursor row into a Message2 through readMessages. messageByAccount returns LiveData that reruns
 * its query when the table changes; the other methods block the calling thread.
 */
package app.message

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import app.chat.model.ChatDeleteStatements
import app.chat.model.ChatUpsertStatements
import com.garlerix.service.database.AppDatabase
import java.util.concurrent.Callable

/**
 * The message table of [AppDatabase]; AppDatabase_Impl fills in the database and its statements.
 */
class MessageDao {
    lateinit var database: AppDatabase

    /** INSERT OR REPLACE of one message. */
    lateinit var insertAdapter: ChatUpsertStatements

    /** UPDATE OR REPLACE of one message, found by its id. */
    lateinit var deleteStatement: ChatDeleteStatements

    /** Deletes every message of one account. */
    lateinit var deleteAllStatement: ChatDeleteStatements

    /** Deletes one message by its id. */
    lateinit var clearStatement: ChatDeleteStatements

    fun insertMessage(message: Message2) {
        // Throws when called from inside a coroutine transaction of this database, which this
        // blocking write must not join.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The release in the inner finally returns the statement to its holder even when bind
            // or executeInsert throws.
            val statement = insertAdapter.acquire()
            try {
                insertAdapter.bind(statement, message)
                statement.executeInsert()
            } finally {
                insertAdapter.release(statement)
            }
            // Reached only if the insert did not throw; without it, endTransaction rolls the
            // insert back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun updateMessage(message: Message2) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // Same steps as insertMessage, with the update statement. The changed-row count is
            // ignored, so a message whose id matches no row changes nothing and raises no error.
            val statement = deleteStatement.acquire()
            try {
                deleteStatement.bind(statement, message)
                statement.executeUpdateDelete()
            } finally {
                deleteStatement.release(statement)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /** Deletes the message with the id [id]. */
    fun deleteByFromUid(id: Int) {
        database.assertNotSuspendingTransaction()
        val statement = clearStatement.acquire()
        // The statement is bound before the transaction begins and held until after it ends; for
        // example, id 42 binds 42L to the first placeholder.
        statement.bindLong(1, id.toLong())
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            // Released after endTransaction, even when the delete throws.
            clearStatement.release(statement)
        }
    }

    /** The messages of one conversation, oldest first, kept current as the table changes. */
    fun messageByAccount(account: String): LiveData<List<Message2>> =
        database.invalidationTracker.createLiveData(arrayOf("message"), Callable {
            // Room reruns this Callable on its query executor whenever the message table is
            // invalidated while the LiveData is observed. Rows with equal time fall back to id
            // order, so ties keep a fixed order.
            query("SELECT * FROM message WHERE account = ? ORDER BY time ASC, id ASC") { bindString(1, account) }
        })

    /** The messages stored with the time [time]. */
    fun messagesAtTime(time: Long): List<Message2> {
        database.assertNotSuspendingTransaction()
        return query("SELECT * FROM message WHERE time = ?") { bindLong(1, time) }
    }

    private fun query(sql: String, bind: RoomSQLiteQuery.() -> Unit): List<Message2> {
        // The argument count is 1 because each query here has exactly one placeholder.
        val query = RoomSQLiteQuery.acquire(sql, 1)
        // The lambda runs with the query as receiver, so bindString(1, account) fills the first
        // placeholder.
        query.bind()
        val cursor = database.query(query)
        try {
            return readMessages(cursor)
        } finally {
            // The cursor is closed and the query returned to Room's pool even if reading throws;
            // the query must not be used after release.
            cursor.close()
            query.release()
        }
    }

    private fun readMessages(cursor: Cursor): List<Message2> {
        // Indexes are looked up once by column name, so SELECT * column order does not matter, and
        // a missing column throws here rather than mid-loop.
        val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
        val accountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account")
        val fromUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fromUid")
        val toUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "toUid")
        val fromNickIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fromNick")
        val toNickIndex = CursorUtil.getColumnIndexOrThrow(cursor, "toNick")
        val contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content")
        val iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl")
        val typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type")
        val timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time")
        val sendStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sendState")
        val readStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readStatus")
        // Sized from the row count; an empty result gives an empty list.
        val messages = ArrayList<Message2>(cursor.count)
        while (cursor.moveToNext()) {
            messages += Message2().apply {
                id = cursor.getInt(idIndex)
                // SQL NULL in a text column becomes an empty string, so every string field read
                // here is non-null.
                account = cursor.getString(accountIndex) ?: ""
                fromUid = cursor.getString(fromUidIndex) ?: ""
                toUid = cursor.getString(toUidIndex) ?: ""
                fromNick = cursor.getString(fromNickIndex) ?: ""
                toNick = cursor.getString(toNickIndex) ?: ""
                content = cursor.getString(contentIndex) ?: ""
                iconUrl = cursor.getString(iconUrlIndex) ?: ""
                type = cursor.getInt(typeIndex)
                time = cursor.getLong(timeIndex)
                sendState = cursor.getInt(sendStateIndex)
                readStatus = cursor.getInt(readStatusIndex)
            }
        }
        return messages
    }
}
