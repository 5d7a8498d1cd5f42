/*
 * Runs a prepared Room query on the owner's database and turns the cursor into a result chosen by
 * index: 0 and 1 yield one nullable Integer, and any other index yields a list of
 * NotificationEntry rows. As a Callable, the task runs only when the caller invokes call, on
 * whatever thread that caller uses. Each call opens its own cursor and closes it before returning.
 * The query object stays with the task and is released in finalize.
 */
package app.chat.model

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import com.garlerix.service.database.AppDatabase_Impl
import java.util.concurrent.Callable

internal class NotificationQueryTask(
    private val owner: ChatInfoDao,
    private val query: RoomSQLiteQuery,
    private val index: Int
) : Callable<Any> {
    /**
     * Each index releases the query, so the query is freed when the task is finalized and not
     * after each call.
     */
    protected fun finalize() {
        when (this.index) {
            0 -> query.release()
            1 -> query.release()
            else -> query.release()
        }
    }

    override fun call(): Any? {
        when (index) {
            0 -> {
                val cursor = (owner.database as AppDatabase_Impl).query(this.query)
                try {
                    // Only the first column of the first row is read: a first row holding 7
                    // returns Integer 7, while no rows or a null value returns null.
                    return if (cursor.moveToFirst() && !cursor.isNull(0)) Integer.valueOf(cursor.getInt(0)) else null
                } finally {
                    // Closing in finally frees the cursor even when reading it throws.
                    cursor.close()
                }
            }

            1 -> {
                val cursor = (owner.database as AppDatabase_Impl).query(this.query)
                try {
                    return if (cursor.moveToFirst() && !cursor.isNull(0)) Integer.valueOf(cursor.getInt(0)) else null
                } finally {
                    cursor.close()
                }
            }

            else -> {
                val cursor: Cursor = (owner.database as AppDatabase_Impl).query(query)
                try {
                    // Columns are found by name, so their order in the query does not matter, but
                    // a missing column throws before any row is read.
                    val columnAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account")
                    val columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title")
                    val columnContent = CursorUtil.getColumnIndexOrThrow(cursor, "content")
                    val columnIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl")
                    val columnTime = CursorUtil.getColumnIndexOrThrow(cursor, "time")
                    val columnUnReadNum = CursorUtil.getColumnIndexOrThrow(cursor, "unReadNum")
                    val columnOperateTime = CursorUtil.getColumnIndexOrThrow(cursor, "operateTime")
                    val columnKeepTop = CursorUtil.getColumnIndexOrThrow(cursor, "keepTop")
                    val columnSortWeight = CursorUtil.getColumnIndexOrThrow(cursor, "sortWeight")
                    val columnReadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "readStatus")
                    // The list is pre-sized to the cursor's row count; an empty result returns an
                    // empty list, not null.
                    val arrayList = ArrayList<NotificationEntry>(cursor.getCount())
                    // A fresh cursor starts before the first row, so moveToNext visits every row,
                    // including the first.
                    while (cursor.moveToNext()) {
                        val notificationEntry = NotificationEntry()
                        notificationEntry.account = cursor.getString(columnAccount)
                        notificationEntry.title = cursor.getString(columnTitle)
                        // Content is the only nullable field, so a null content column is stored
                        // as null.
                        notificationEntry.content = cursor.getString(columnContent)
                        notificationEntry.iconUrl = cursor.getString(columnIconUrl)
                        notificationEntry.time = cursor.getLong(columnTime)
                        notificationEntry.unReadNum = cursor.getInt(columnUnReadNum)
                        notificationEntry.operateTime = cursor.getInt(columnOperateTime)
                        notificationEntry.keepTop = cursor.getInt(columnKeepTop)
                        notificationEntry.sortWeight = cursor.getInt(columnSortWeight)
                        notificationEntry.readStatus = cursor.getInt(columnReadStatus)
                        arrayList += notificationEntry
                    }
                    return arrayList
                } finally {
                    // The cursor is closed even if a row fails to map, and the exception still
                    // reaches the caller.
                    cursor.close()
                }
            }
        }
    }
}
