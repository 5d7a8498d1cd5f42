package app.priletec

import app.chat.model.ChatInfoDao
import app.chat.model.NotificationQueryTask
import com.garlerix.model.Models
import com.garlerix.service.database.AppDatabase
import com.garlerix.service.database.AppDatabase_Impl
import database.DatabaseProxy

/**
 * Mode 0 passes the current channel live data and ChannelNullCheck to LiveDataHelpers.map, while other modes
 * return a query over ChatInfo.
 */
class ChatSupplier(private val mode: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return if (mode == 0) {
            com.android.billingclient.api.LiveDataHelpers.map(Models.channelModel.currentChannelLiveData, ChannelNullCheck)
        } else {
            // Live query over the ChatInfo table, newest first
            val dao: ChatInfoDao = DatabaseProxy.getCache()
            val sql = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM ChatInfo ORDER BY time DESC", 0)
            val database: AppDatabase = dao.database as AppDatabase_Impl

            val tableNames = arrayOf("ChatInfo")
            database.invalidationTracker.createLiveData(tableNames, NotificationQueryTask(dao, sql, 2))
        }
    }

    companion object {

        val channelSupplier = ChatSupplier(0)
        val chatSupplier = ChatSupplier(1)
    }
}
