/*
 * Runs after login. It tags crash reports with the account id and channel, then opens the user's
 * Room database under the shared messageCache lock. Next it reads the ChatInfo rows and the
 * messages whose sendState is 2 through raw Room queries, and writes each of those messages back
 * with sendState 1. The order matters because both queries reach the database through
 * DatabaseProxy, which gets it when the synchronized block attaches it. LogoutHandler clears the
 * same messageCache value and closes that database under the same lock.
 */
package app.core

import android.util.Log
import app.channel.ChannelIdReader
import app.chat.model.NotificationEntry
import app.message.Message2
import com.aldavia.boba.app.App
import com.tencent.bugly.crashreport.CrashReport
import com.garlerix.model.Models
import com.garlerix.service.database.AppDatabase
import com.garlerix.service.database.AppDatabase_Impl
import com.garlerix.service.database.AppDatabaseBuilder
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.migration.Migration
import database.DatabaseProxy
import svga.load.isContextAlive
import tv.danmaku.android.log.BLog

class DatabaseInitializer(private val app: App) : Function0<Unit> {

    override fun invoke() {
        // 设置 UID
        val uid = Models.userModel.loggedUser!!.accountId.toString()
        val app2 = ChannelIdReader.getChannelId(app)
        BLog.i("AppQualityTracer", "setUid $uid")
        CrashReport.setUserId(uid)
        // 设置 channelId
        CrashReport.setAppChannel(app, app2)

        // open the database of the logged-in user unless it is already open
        val userId = Models.userModel.loggedUser!!.userId
        val messageCache = DatabaseProxy.messageCache
        // LogoutHandler locks the same object, so opening and closing the database cannot overlap.
        synchronized(messageCache) {
            if (userId.isEmpty()) {
                Log.w("l", "try to open db with $userId")
            } else if (userId == messageCache.value as String?) {
                Log.w("l", "try to open db with same uid = %d, skip $userId")
            } else {
                Log.i("l", " openOrCreateDatabase for $userId")
                messageCache.value = userId
                // The file name is FWDB_ followed by md5Hex of the userId, so the same user always
                // reopens the same file and different users get separate files.
                val name = "FWDB_" + android.support.v4.media.session.MiscHelpers.md5Hex(userId)
                val context = Models.context
                if (name.trim().isEmpty()) {
                    throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                }
                val builder = AppDatabaseBuilder(context, name)
                // The three migrations kept on messageCache are registered in this order, so an
                // existing file with an older schema can be upgraded when it is opened.
                builder.addMigration(messageCache.firstMigration as Migration)
                builder.addMigration(messageCache.secondMigration as Migration)
                builder.addMigration(messageCache.thirdMigration as Migration)
                // WAL journaling lets reads go ahead while a write is in progress. Allowing
                // main-thread queries lets the blocking reads below run even if invoke is called
                // on the main thread.
                builder.journalMode = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING
                builder.allowMainThreadQueries = true
                // Hands the built database and its owner to DatabaseProxy, whose daos the queries
                // below use.
                DatabaseProxy.attachDatabase(builder.build(), userId)
            }
        }

        val chatInfoDao = DatabaseProxy.getCache()
        // The query takes no arguments and returns the newest rows first.
        val chatInfoQuery = RoomSQLiteQuery.acquire("SELECT * FROM ChatInfo ORDER BY time DESC", 0)
        val chatInfoDatabase: AppDatabase = chatInfoDao.database as AppDatabase_Impl
        // Room's check throws if this runs inside a suspending transaction, because the cursor
        // read below blocks.
        chatInfoDatabase.assertNotSuspendingTransaction()
        val chatInfoCursor = chatInfoDatabase.query(chatInfoQuery)
        try {
            // Each lookup throws IllegalArgumentException if the column is missing, so a schema
            // mismatch fails before any row is read.
            val accountIndex = CursorUtil.getColumnIndexOrThrow(chatInfoCursor, "account")
            val titleIndex = CursorUtil.getColumnIndexOrThrow(chatInfoCursor, "title")
            val contentIndex = CursorUtil.getColumnIndexOrThrow(chatInfoCursor, "content")
            val iconUrlIndex = CursorUtil.getColumnIndexOrThrow(chatInfoCursor, "iconUrl")
            val timeIndex = CursorUtil.getColumnIndexOrThrow(chatInfoCursor, "time")
            val unReadNumIndex = CursorUtil.getColumnIndexOrThrow(chatInfoCursor, "unReadNum")
            val operateTimeIndex = CursorUtil.getColumnIndexOrThrow(chatInfoCursor, "operateTime")
            val keepTopIndex = CursorUtil.getColumnIndexOrThrow(chatInfoCursor, "keepTop")
            val sortWeightIndex = CursorUtil.getColumnIndexOrThrow(chatInfoCursor, "sortWeight")
            val readStatusIndex = CursorUtil.getColumnIndexOrThrow(chatInfoCursor, "readStatus")
            // The capacity is set to the row count, so the list does not grow while it is filled.
            val cacheList = ArrayList<NotificationEntry>(chatInfoCursor.count)
            while (chatInfoCursor.moveToNext()) {
                val entry = NotificationEntry()
                val account = if (chatInfoCursor.isNull(accountIndex)) null else chatInfoCursor.getString(accountIndex)
                // account, title and iconUrl must not be NULL, since a NULL in any of them throws
                // NullPointerException here. content is allowed to stay null.
                entry.account = account!!
                val title = if (chatInfoCursor.isNull(titleIndex)) null else chatInfoCursor.getString(titleIndex)
                entry.title = title!!
                entry.content = if (chatInfoCursor.isNull(contentIndex)) null else chatInfoCursor.getString(contentIndex)
                val iconUrl = if (chatInfoCursor.isNull(iconUrlIndex)) null else chatInfoCursor.getString(iconUrlIndex)
                entry.iconUrl = iconUrl!!
                entry.time = chatInfoCursor.getLong(timeIndex)
                entry.unReadNum = chatInfoCursor.getInt(unReadNumIndex)
                entry.operateTime = chatInfoCursor.getInt(operateTimeIndex)
                entry.keepTop = chatInfoCursor.getInt(keepTopIndex)
                entry.sortWeight = chatInfoCursor.getInt(sortWeightIndex)
                entry.readStatus = chatInfoCursor.getInt(readStatusIndex)
                cacheList.add(entry)
            }
        } finally {
            // The finally block closes the cursor and returns the query to Room's pool even when a
            // row throws partway through.
            chatInfoCursor.close()
            chatInfoQuery.release()
        }

        // messages still in sendState 2
        val messageDao = DatabaseProxy.getMessageDao()
        // The query has one placeholder, which is bound to 2 on the next line. bindLong counts
        // arguments from 1.
        val messageQuery = RoomSQLiteQuery.acquire("select * from message where sendState = ? ", 1)
        messageQuery.bindLong(1, 2)
        val messageDatabase: AppDatabase = messageDao.database as AppDatabase_Impl
        messageDatabase.assertNotSuspendingTransaction()
        val messageCursor = messageDatabase.query(messageQuery)
        // The try is an expression, so list only gets a value if every row was read without an
        // exception.
        val list = try {
            val idIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "id")
            val accountIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "account")
            val fromUidIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "fromUid")
            val toUidIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "toUid")
            val fromNickIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "fromNick")
            val toNickIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "toNick")
            val contentIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "content")
            val iconUrlIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "iconUrl")
            val typeIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "type")
            val timeIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "time")
            val sendStateIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "sendState")
            val readStatusIndex = CursorUtil.getColumnIndexOrThrow(messageCursor, "readStatus")
            val messages = ArrayList<Message2>(messageCursor.count)
            while (messageCursor.moveToNext()) {
                val message = Message2()
                message.id = messageCursor.getInt(idIndex)
                // A NULL in these string columns becomes an empty string, except toNick, which
                // must not be NULL or it throws below.
                message.account = if (messageCursor.isNull(accountIndex)) "" else messageCursor.getString(accountIndex)
                message.fromUid = if (messageCursor.isNull(fromUidIndex)) "" else messageCursor.getString(fromUidIndex)
                message.toUid = if (messageCursor.isNull(toUidIndex)) "" else messageCursor.getString(toUidIndex)
                message.fromNick = if (messageCursor.isNull(fromNickIndex)) "" else messageCursor.getString(fromNickIndex)
                val toNick = if (messageCursor.isNull(toNickIndex)) null else messageCursor.getString(toNickIndex)
                message.toNick = toNick!!
                message.content = if (messageCursor.isNull(contentIndex)) "" else messageCursor.getString(contentIndex)
                message.iconUrl = if (messageCursor.isNull(iconUrlIndex)) "" else messageCursor.getString(iconUrlIndex)
                message.type = messageCursor.getInt(typeIndex)
                message.time = messageCursor.getLong(timeIndex)
                message.sendState = messageCursor.getInt(sendStateIndex)
                message.readStatus = messageCursor.getInt(readStatusIndex)
                messages.add(message)
            }
            messages
        } finally {
            messageCursor.close()
            messageQuery.release()
        }

        // Each message still at sendState 2 is written back through insertMessage with sendState
        // set to 1. For example, three such rows produce three log lines and three insert calls.
        for (v in list) {
            BLog.d("sendMessage", "MainController ==> initModels ==> insertMessage")
            v.sendState = 1
            DatabaseProxy.getMessageDao().insertMessage(v)
        }
        val identityInfo = Models.userModel.identityInfo
        if (identityInfo != null) {
            val localPath = identityInfo.movieVersion
        }
        val pathPrefix = ""
        if (isContextAlive(app) && !pathPrefix.isBlank()) {
            val requestBuilder = com.bumptech.glide.Glide.with(app).asFile().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
            requestBuilder.load(pathPrefix)
            requestBuilder.preload()
        }
    }

}
