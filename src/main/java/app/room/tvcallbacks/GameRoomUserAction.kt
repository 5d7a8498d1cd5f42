/*
 * Performs one of several actions on a target user id, chosen by an integer code. Code 0 kicks the
 * user from the game, code 1 removes them from a seat, code 2 toasts the id, and code 3 takes a
 * substring of it. Any other code deletes the user's rows from the cache table and then from the
 * message table. Each delete uses a compiled statement acquired from its DAO, runs in its own
 * transaction, and releases the statement in finally. The delete branch asserts it is not on the
 * main thread, so callers must invoke it from a background thread.
 */
package app.room.tvcallbacks

import com.garlerix.model.Models
import app.util.toast.CommonUtils
import app.chat.model.ChatDeleteStatements
import com.garlerix.service.database.AppDatabase
import database.DatabaseProxy

class GameRoomUserAction(private val targetId: String, private val action: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (action) {
        0 -> {
            Models.connection.gameKickUser(targetId, ResultToastRef4)
            Unit
        }

        1 -> {
            Models.channelModel.removeSeatedUser(targetId, ResultToastReference)
            Unit
        }

        2 -> {
            CommonUtils.showCommonToast(targetId)
            Unit
        }

        3 -> {
            // Code 3 requires the argument to be an IntRange and returns the substring for that
            // range. For example, id "abcdef" with 1..3 yields "bcd". Any other argument type
            // throws ClassCastException.
            targetId.substring(p1 as IntRange)
        }

        else -> {
            // 删除该用户的缓存记录与消息记录，各自在事务中执行
            val cacheDao = DatabaseProxy.getCache()
            val cacheDb = cacheDao.database as AppDatabase
            // Room throws here when called on the main thread, before any statement is acquired or
            // any row is touched.
            cacheDb.assertNotMainThread()
            val cacheStatement = cacheDao.listeners as ChatDeleteStatements
            val cacheStmt = cacheStatement.acquire()
            if (targetId == null) {
                cacheStmt.bindNull(1)
            } else {
                cacheStmt.bindString(1, targetId)
            }
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so
            // endTransaction rolls the delete back, and the statement is still released.
            cacheDb.beginTransaction()
            try {
                cacheStmt.executeUpdateDelete()
                cacheDb.setTransactionSuccessful()
            } finally {
                cacheDb.endTransaction()
                cacheStatement.release(cacheStmt)
            }
            // The message delete starts only after the cache transaction has ended. A failure here
            // therefore leaves the cache delete committed.
            val messageDao = DatabaseProxy.getMessageDao()
            val messageDb = messageDao.database
            messageDb.assertNotMainThread()
            val messageStatement = messageDao.deleteAllStatement
            val messageStmt = messageStatement.acquire()
            if (targetId == null) {
                messageStmt.bindNull(1)
            } else {
                messageStmt.bindString(1, targetId)
            }
            messageDb.beginTransaction()
            try {
                messageStmt.executeUpdateDelete()
                messageDb.setTransactionSuccessful()
            } finally {
                messageDb.endTransaction()
                messageStatement.release(messageStmt)
            }
            Unit
        }
    }
}
