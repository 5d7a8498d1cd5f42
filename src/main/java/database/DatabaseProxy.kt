package database

import android.util.Log
import app.chat.model.ChatInfoDao
import app.chat.model.NotificationEntry
import app.message.Message2
import app.message.MessageDao
import com.garlerix.service.database.AppDatabase
import com.garlerix.service.database.AppDatabaseSchema

/**
 * The local database of the logged-in user (one file per user, opened by DatabaseInitializer and
 * closed by LogoutHandler) and the database thread that its writes run on.
 */
class DatabaseProxy private constructor() {

    /** The user whose database is open ("" when none) and the migrations that open it. */
    class OpenDatabase {
        @Volatile
        var value: String = ""
        val firstMigration = AppDatabaseSchema.migration(1)
        val secondMigration = AppDatabaseSchema.migration(2)
        val thirdMigration = AppDatabaseSchema.migration(3)
    }

    /** Runs [action] on the database thread. */
    fun postAction(action: (DatabaseProxy) -> Unit) {
        executor.execute {
            try {
                action(this)
            } catch (e: Exception) {
                Log.e("l", "db error failed to execute db write task", e)
            }
        }
    }

    /** Marks the conversation with [account] read. */
    fun clearUnread(account: String) {
        postAction { cache.clearUnread(account) }
    }

    companion object {
        @JvmField
        val INSTANCE = DatabaseProxy()

        val instance: DatabaseProxy
            @JvmName("instance") get() = INSTANCE

        fun getInstance(): DatabaseProxy = INSTANCE

        val messageCache = OpenDatabase()

        @Volatile
        private var database: AppDatabase? = null

        /** The id of the logged-in user, who owns the open database. */
        @Volatile
        var systemUid: String = ""
            private set

        /** The conversation open on screen. */
        @Volatile
        var sessionInfo: NotificationEntry? = null

        /** Who hears of each incoming private message (the message cards of the resumed screens). */
        val listeners: MutableList<IncomingMessageListener> = java.util.concurrent.CopyOnWriteArrayList()

        private val holder by lazy { DbHandlerFactory.instance() }

        val executor: DbHandlerHolder
            @JvmName("executor") get() = holder

        fun getExecutor(): DbHandlerHolder = holder

        val cache: ChatInfoDao
            @JvmName("cache") get() = getCache()

        fun getCache(): ChatInfoDao = openDatabase().chatInfoDao()

        val messageDao: MessageDao
            @JvmName("messageDao") get() = getMessageDao()

        fun getMessageDao(): MessageDao = openDatabase().messageDao()

        private fun openDatabase(): AppDatabase =
            database ?: throw IllegalStateException("no database is open: no user is logged in")

        fun attachDatabase(database: AppDatabase, userId: String) {
            this.database?.openHelper?.close()
            this.database = database
            systemUid = userId
        }

        fun closeDatabase() {
            database?.openHelper?.close()
            database = null
            systemUid = ""
            sessionInfo = null
        }

        fun postAction(action: (DatabaseProxy) -> Unit) {
            INSTANCE.postAction(action)
        }

        /**
         * Stores a chat message that [info]'s account sent to the logged-in user, and the
         * conversation with one more unread message.
         */
        fun insertData(source: String, info: NotificationEntry, content: String, channelId: String?) {
            Log.d("sendMessage", "DatabaseProxy ==> insertData ($source) ==> ${info.account} $channelId")
            val message = Message2().apply {
                account = info.account
                fromUid = info.account
                toUid = systemUid
                fromNick = info.title
                iconUrl = info.iconUrl
                this.content = content
                type = 1
                time = info.time
            }
            messageDao.insertMessage(message)
            listeners.forEach { it.onIncomingMessage(message) }
            info.content = content
            info.unReadNum += 1
            info.readStatus = 1
            cache.insertChatInfo(info)
        }

        /**
         * Stores, on the database thread, the text [message] sent to [peerId] on following them:
         * [state] 0 when it was delivered, 1 when it failed.
         */
        fun sendMessage(state: Int, peerId: String, nickName: String?, avatarUrl: String?, message: String) {
            executor.execute(FollowMessageSender(peerId, nickName, avatarUrl, message, state))
        }

        fun saveMessage(state: Int, peerId: String, nickName: String?, avatarUrl: String?, message: String) {
            sendMessage(state, peerId, nickName, avatarUrl, message)
        }
    }
}
