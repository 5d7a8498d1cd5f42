package app.chat.model

import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.aldavia.boba.R
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.aldavia.boba.view.BobaStateView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.garlerix.service.database.AppDatabase
import com.garlerix.service.database.AppDatabase_Impl
import net.lucode.hackware.magicindicator.MagicIndicator
import java.util.concurrent.atomic.AtomicBoolean
import views.ViewFinder
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import header.ChatHeaderViews
import persistence.DeleteAdapter
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Holder with four slots whose meaning depends on the role it is built for: ChatInfo table access,
 * view binding, action mode callback wrapping, media and DRM event forwarding, and tracking of
 * weakly held references.
 */
class ChatInfoDao {

    @JvmField
    var database: Any? = null

    @JvmField
    var insertAdapter: Any? = null

    @JvmField
    var deleteAdapter: Any? = null

    @JvmField
    var listeners: Any? = null

    // The PK duration dialog's views (InputPkDurationDialogFragment) in the four slots.
    var btConfirm: Any?
        get() = database
        set(value) {
            database = value
        }

    var closeView: Any?
        get() = insertAdapter
        set(value) {
            insertAdapter = value
        }

    var rootLayout: Any?
        get() = deleteAdapter
        set(value) {
            deleteAdapter = value
        }

    var inputEdit: Any?
        get() = listeners
        set(value) {
            listeners = value
        }

    constructor(parent: ViewGroup, layout: View, title: TextView, unreadNum: TextView, back: View) {
        // parent is not stored. The layout view goes into the first slot.
        this.database = layout
        this.insertAdapter = title
        this.deleteAdapter = unreadNum
        this.listeners = back
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.database = first
        this.insertAdapter = second
        this.deleteAdapter = third
        this.listeners = fourth
    }

    constructor(database: AppDatabase_Impl) {
        this.database = database
        this.insertAdapter = ChatUpsertStatements(database, 0)
        AtomicBoolean(false)
        AtomicBoolean(false)
        this.deleteAdapter = ChatDeleteStatements(database, 0)
        this.listeners = ChatDeleteStatements(database, 1)
    }

    /**
     * All four slots stay null.
     */
    constructor()

    companion object {

        @JvmStatic
        fun bindDetail(view: View): ChatInfoDao {
            // id always holds the last id looked up, so the exception names the first view that
            // was not found.
            var id = R.id.back
            val back = ViewFinder.findChildViewById(id, view) as ImageView?
            if (back != null) {
                id = R.id.guideline
                // The guideline must be present, but it is not kept.
                if (ViewFinder.findChildViewById(id, view) as Guideline? != null) {
                    id = R.id.recyclerView
                    val contentRecyclerView = ViewFinder.findChildViewById(id, view) as RecyclerView?
                    if (contentRecyclerView != null) {
                        id = R.id.title
                        val title = ViewFinder.findChildViewById(id, view) as TextView?
                        if (title != null) {
                            id = R.id.un_read_num
                            val unReadNum = ViewFinder.findChildViewById(id, view) as TextView?
                            if (unReadNum != null) {
                                // The root must be a LinearLayoutCompat or this cast throws
                                // ClassCastException. The cast result is not kept; the four found
                                // views fill the slots.
                                view as LinearLayoutCompat
                                return ChatInfoDao(
                                    back,
                                    contentRecyclerView,
                                    title,
                                    unReadNum
                                )
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun bindRefresh(view: View): ChatInfoDao {
            var id = R.id.mRecyclerView
            val mRecyclerView = ViewFinder.findChildViewById(id, view) as RecyclerView?
            if (mRecyclerView != null) {
                id = R.id.refreshLayout
                val refreshLayout = ViewFinder.findChildViewById(id, view) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    id = R.id.stateView
                    val stateView = ViewFinder.findChildViewById(id, view) as BobaStateView?
                    if (stateView != null) {
                        // The root must be a LinearLayout or this cast throws ClassCastException.
                        return ChatInfoDao(
                            view as LinearLayout,
                            mRecyclerView,
                            refreshLayout,
                            stateView
                        )
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun bindHome(view: View): ChatInfoDao {
            var id = R.id.appbarLayout
            // Leaving this block reports the missing view of the root layout.
            run lookup@{
                if (ViewFinder.findChildViewById(id, view) as AppBarLayout? != null) {
                    // The root cast comes after the app bar check, so a missing app bar is
                    // reported before a wrong root type.
                    val csl = view as CoordinatorLayout
                    id = R.id.cslHeader
                    val cslHeader = ViewFinder.findChildViewById(id, view) as View?
                    if (cslHeader != null) {
                        // Header views are looked up inside cslHeader and tracked in headerId, so
                        // a missing one is reported through cslHeader's resources.
                        var headerId = R.id.bgLeft
                        val bgLeft = ViewFinder.findChildViewById(headerId, cslHeader) as ImageView?
                        if (bgLeft != null) {
                            headerId = R.id.bgRight
                            val bgRight = ViewFinder.findChildViewById(headerId, cslHeader) as ImageView?
                            if (bgRight != null) {
                                headerId = R.id.ivFlag
                                // ivFlag, tvLeftTitle and tvRightTitle must be present, but they
                                // are not kept.
                                if (ViewFinder.findChildViewById(headerId, cslHeader) as ImageView? != null) {
                                    headerId = R.id.ivLeft1
                                    val ivLeft1 = ViewFinder.findChildViewById(headerId, cslHeader) as CircleImageView?
                                    if (ivLeft1 != null) {
                                        headerId = R.id.ivLeft2
                                        val ivLeft2 = ViewFinder.findChildViewById(headerId, cslHeader) as CircleImageView?
                                        if (ivLeft2 != null) {
                                            headerId = R.id.ivLeft3
                                            val ivLeft3 = ViewFinder.findChildViewById(headerId, cslHeader) as CircleImageView?
                                            if (ivLeft3 != null) {
                                                headerId = R.id.ivRight1
                                                val ivRight1 = ViewFinder.findChildViewById(headerId, cslHeader) as CircleImageView?
                                                if (ivRight1 != null) {
                                                    headerId = R.id.ivRight2
                                                    val ivRight2 = ViewFinder.findChildViewById(headerId, cslHeader) as CircleImageView?
                                                    if (ivRight2 != null) {
                                                        headerId = R.id.ivRight3
                                                        val ivRight3 = ViewFinder.findChildViewById(headerId, cslHeader) as CircleImageView?
                                                        if (ivRight3 != null) {
                                                            headerId = R.id.tvLeftTitle
                                                            if (ViewFinder.findChildViewById(headerId, cslHeader) as TextView? != null) {
                                                                headerId = R.id.tvRightTitle
                                                                if (ViewFinder.findChildViewById(headerId, cslHeader) as TextView? != null) {
                                                                    // The header root must be a ConstraintLayout or this
                                                                    // cast throws ClassCastException.
                                                                    cslHeader as ConstraintLayout
                                                                    val headerViews = ChatHeaderViews(
                                                                        bgLeft, bgRight, ivLeft1, ivLeft2, ivLeft3,
                                                                        ivRight1, ivRight2, ivRight3
                                                                    )
                                                                    id = R.id.magicIndicator
                                                                    val magicIndicator = ViewFinder.findChildViewById(id, view) as MagicIndicator?
                                                                    if (magicIndicator != null) {
                                                                        id = R.id.viewPager
                                                                        val viewPager = ViewFinder.findChildViewById(id, view) as ViewPager2?
                                                                        if (viewPager != null) {
                                                                            return ChatInfoDao(csl, headerViews, magicIndicator, viewPager)
                                                                        }
                                                                    }
                                                                    // A missing indicator or pager leaves the block with
                                                                    // id set to that view, so it is reported from the
                                                                    // root.
                                                                    return@lookup
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        val headerResourceName = cslHeader.resources.getResourceName(headerId)
                        throw NullPointerException("Missing required view with ID: " + headerResourceName)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    fun queryByAccount(account: String?): NotificationEntry? {
        // A null account is bound as SQL NULL. Under SQL rules "account = NULL" matches no row, so
        // the result is null.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ChatInfo where account =? ", 1)
        if (account == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, account)
        }
        val db: AppDatabase = this.database as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = db.query(query)
        var entry: NotificationEntry? = null
        try {
            val accountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account")
            val titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title")
            val contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content")
            val iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl")
            val timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time")
            val unReadNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unReadNum")
            val operateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operateTime")
            val keepTopIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keepTop")
            val sortWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortWeight")
            val readStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readStatus")
            // Only the first matching row is read, and no row gives null.
            if (cursor.moveToFirst()) {
                val result = NotificationEntry()
                val accountValue = if (cursor.isNull(accountIndex)) null else cursor.getString(accountIndex)
                // account, title and iconUrl are asserted non-null, so a NULL in any of them
                // throws NullPointerException. content is allowed to stay null.
                result.account = accountValue!!
                val titleValue = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                result.title = titleValue!!
                result.content = if (cursor.isNull(contentIndex)) null else cursor.getString(contentIndex)
                val iconUrlValue = if (cursor.isNull(iconUrlIndex)) null else cursor.getString(iconUrlIndex)
                result.iconUrl = iconUrlValue!!
                result.time = cursor.getLong(timeIndex)
                result.unReadNum = cursor.getInt(unReadNumIndex)
                result.operateTime = cursor.getInt(operateTimeIndex)
                result.keepTop = cursor.getInt(keepTopIndex)
                result.sortWeight = cursor.getInt(sortWeightIndex)
                result.readStatus = cursor.getInt(readStatusIndex)
                entry = result
            }
        } finally {
            // Runs on success and on any exception, so the cursor is always closed and the query
            // always released.
            cursor.close()
            query.release()
        }
        return entry
    }

    fun insertChatInfo(notifyInfo: NotificationEntry) {
        val db: AppDatabase = this.database as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            val adapter = this.insertAdapter as ChatUpsertStatements
            val statement: SupportSQLiteStatement = adapter.acquire()
            try {
                adapter.bind(statement, notifyInfo)
                statement.executeInsert()
            } finally {
                // The statement is released even when binding or executing throws, and before the
                // transaction ends.
                adapter.release(statement)
            }
            // Reached only if the insert did not throw. Otherwise endTransaction ends the
            // transaction without marking it successful, and the insert is rolled back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun clearUnread(account: String?) {
        val db: AppDatabase = this.database as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        val adapter: DeleteAdapter = this.deleteAdapter as ChatDeleteStatements
        val statement: SupportSQLiteStatement = adapter.acquire()
        // The parameter is bound before the transaction starts. The statement is released only
        // after the transaction ends, on failure as well.
        if (account == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, account)
        }
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            adapter.release(statement)
        }
    }

    /** Marks the conversation with [account] read, as its chat closes (ChatFragment.onDestroy); it stays listed. */
    fun remove(account: String) = clearUnread(account)

}
