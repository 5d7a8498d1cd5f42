package app.chat.model

import android.content.Context
import android.database.Cursor
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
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
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import app.dispatch.MediaEventDispatcher
import views.ViewFinder
import cache.ReferenceContent
import cache.ReferenceHolder
import cache.ReferenceKey
import cache.ReferenceListener
import cache.ReferenceValue
import compat.CompatMenuItem
import dbutil.CursorColumns
import drm.DrmEventDispatcher
import drm.DrmEventListener
import header.ChatHeaderViews
import host.HeaderHost
import lookup.LookupMap
import actionmode.ActionModeCallback
import actionmode.ActionMode2
import actionmode.ActionModeWrapper
import media.MediaSourceEventListener
import media.MediaTimeline
import media.LoadEventInfo
import media.MediaLoadData
import media.MediaPeriodId
import persistence.RoomSqlQuery
import persistence.DeleteAdapter
import sqlite.SqlStatement
import tasks.DispatchRunnable
import threads.WorkerThreadFactory
import util.Objects2
import values.IntTriple

/**
 * Holder with four slots whose meaning depends on the role it is built for: ChatInfo table access,
 * view binding, action mode callback wrapping, media and DRM event forwarding, and tracking of
 * weakly held references.
 */
class ChatInfoDao : ActionModeCallback, MediaSourceEventListener, DrmEventListener {

    @JvmField
    var database: Any? = null

    @JvmField
    var insertAdapter: Any? = null

    @JvmField
    var deleteAdapter: Any? = null

    @JvmField
    var listeners: Any? = null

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

    constructor(variant: Int) {
        // Variant 3 only fills the slots with fixed values. Any other variant sets up reference
        // tracking backed by a single worker thread.
        when (variant) {
            3 -> {
                this.database = ""
                this.insertAdapter = IntTriple(1, 2, 0)
                this.deleteAdapter = IntTriple(2, 3, 1)
                this.listeners = IntTriple(3, 4, 2)
            }
            else -> {
                val executor: Executor = Executors.newSingleThreadExecutor(WorkerThreadFactory(2))
                this.insertAdapter = HashMap<ReferenceKey, ReferenceHolder>()
                this.deleteAdapter = ReferenceQueue<ReferenceValue>()
                this.database = executor
                // Submitted last, so the executor, map and queue are all assigned before the task
                // runs on the worker.
                executor.execute(DispatchRunnable(this, 14))
            }
        }
    }

    constructor(database: AppDatabase_Impl) {
        this.database = database
        this.insertAdapter = ChatInfoInsertAdapter(database, 0)
        AtomicBoolean(false)
        AtomicBoolean(false)
        this.deleteAdapter = ChatInfoStatement(database, 0)
        this.listeners = ChatInfoStatement(database, 1)
    }

    constructor(host: HeaderHost, headerViews: ChatHeaderViews) {
        this.insertAdapter = null
        this.deleteAdapter = null
        this.database = host
        this.listeners = headerViews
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
            val back = ViewFinder.findChild(id, view) as ImageView?
            if (back != null) {
                id = R.id.guideline
                // The guideline must be present, but it is not kept.
                if (ViewFinder.findChild(id, view) as Guideline? != null) {
                    id = R.id.recyclerView
                    val contentRecyclerView = ViewFinder.findChild(id, view) as RecyclerView?
                    if (contentRecyclerView != null) {
                        id = R.id.title
                        val title = ViewFinder.findChild(id, view) as TextView?
                        if (title != null) {
                            id = R.id.un_read_num
                            val unReadNum = ViewFinder.findChild(id, view) as TextView?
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
            val mRecyclerView = ViewFinder.findChild(id, view) as RecyclerView?
            if (mRecyclerView != null) {
                id = R.id.refreshLayout
                val refreshLayout = ViewFinder.findChild(id, view) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    id = R.id.stateView
                    val stateView = ViewFinder.findChild(id, view) as BobaStateView?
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
                if (ViewFinder.findChild(id, view) as AppBarLayout? != null) {
                    // The root cast comes after the app bar check, so a missing app bar is
                    // reported before a wrong root type.
                    val csl = view as CoordinatorLayout
                    id = R.id.cslHeader
                    val cslHeader = ViewFinder.findChild(id, view) as View?
                    if (cslHeader != null) {
                        // Header views are looked up inside cslHeader and tracked in headerId, so
                        // a missing one is reported through cslHeader's resources.
                        var headerId = R.id.bgLeft
                        val bgLeft = ViewFinder.findChild(headerId, cslHeader) as ImageView?
                        if (bgLeft != null) {
                            headerId = R.id.bgRight
                            val bgRight = ViewFinder.findChild(headerId, cslHeader) as ImageView?
                            if (bgRight != null) {
                                headerId = R.id.ivFlag
                                // ivFlag, tvLeftTitle and tvRightTitle must be present, but they
                                // are not kept.
                                if (ViewFinder.findChild(headerId, cslHeader) as ImageView? != null) {
                                    headerId = R.id.ivLeft1
                                    val ivLeft1 = ViewFinder.findChild(headerId, cslHeader) as CircleImageView?
                                    if (ivLeft1 != null) {
                                        headerId = R.id.ivLeft2
                                        val ivLeft2 = ViewFinder.findChild(headerId, cslHeader) as CircleImageView?
                                        if (ivLeft2 != null) {
                                            headerId = R.id.ivLeft3
                                            val ivLeft3 = ViewFinder.findChild(headerId, cslHeader) as CircleImageView?
                                            if (ivLeft3 != null) {
                                                headerId = R.id.ivRight1
                                                val ivRight1 = ViewFinder.findChild(headerId, cslHeader) as CircleImageView?
                                                if (ivRight1 != null) {
                                                    headerId = R.id.ivRight2
                                                    val ivRight2 = ViewFinder.findChild(headerId, cslHeader) as CircleImageView?
                                                    if (ivRight2 != null) {
                                                        headerId = R.id.ivRight3
                                                        val ivRight3 = ViewFinder.findChild(headerId, cslHeader) as CircleImageView?
                                                        if (ivRight3 != null) {
                                                            headerId = R.id.tvLeftTitle
                                                            if (ViewFinder.findChild(headerId, cslHeader) as TextView? != null) {
                                                                headerId = R.id.tvRightTitle
                                                                if (ViewFinder.findChild(headerId, cslHeader) as TextView? != null) {
                                                                    // The header root must be a ConstraintLayout or this
                                                                    // cast throws ClassCastException.
                                                                    cslHeader as ConstraintLayout
                                                                    val headerViews = ChatHeaderViews(
                                                                        bgLeft, bgRight, ivLeft1, ivLeft2, ivLeft3,
                                                                        ivRight1, ivRight2, ivRight3
                                                                    )
                                                                    id = R.id.magicIndicator
                                                                    val magicIndicator = ViewFinder.findChild(id, view) as MagicIndicator?
                                                                    if (magicIndicator != null) {
                                                                        id = R.id.viewPager
                                                                        val viewPager = ViewFinder.findChild(id, view) as ViewPager2?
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
        val query = RoomSqlQuery.acquire(1, "SELECT * FROM ChatInfo where account =? ")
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
            val accountIndex = CursorColumns.columnIndex(cursor, "account")
            val titleIndex = CursorColumns.columnIndex(cursor, "title")
            val contentIndex = CursorColumns.columnIndex(cursor, "content")
            val iconUrlIndex = CursorColumns.columnIndex(cursor, "iconUrl")
            val timeIndex = CursorColumns.columnIndex(cursor, "time")
            val unReadNumIndex = CursorColumns.columnIndex(cursor, "unReadNum")
            val operateTimeIndex = CursorColumns.columnIndex(cursor, "operateTime")
            val keepTopIndex = CursorColumns.columnIndex(cursor, "keepTop")
            val sortWeightIndex = CursorColumns.columnIndex(cursor, "sortWeight")
            val readStatusIndex = CursorColumns.columnIndex(cursor, "readStatus")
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
            val adapter = this.insertAdapter as ChatInfoInsertAdapter
            val statement: SqlStatement = adapter.acquire()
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

    fun deleteByAccount(account: String?) {
        val db: AppDatabase = this.database as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        val adapter: DeleteAdapter = this.deleteAdapter as ChatInfoStatement
        val statement: SqlStatement = adapter.acquire()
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

    override fun onCreateActionMode2(mode: ActionMode2, menu: androidx.appcompat.view.menu.l_2): Boolean {
        val wrappedMode = getActionModeWrapper(mode)

        // Reuse the wrapped menu for this menu, creating it on first use.
        val menuMap = this.listeners as LookupMap
        // Wrapped menus are cached per original menu, so later callbacks for the same menu receive
        // the same wrapper object.
        var wrappedMenu = menuMap.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = androidx.appcompat.view.menu.A_2(
                this.insertAdapter as Context,
                menu
            )
            menuMap.put(menu, wrappedMenu)
        }

        // Call the wrapped callback.
        return (this.database as ActionMode.Callback).onCreateActionMode(wrappedMode, wrappedMenu)
    }

    /**
     * Returns the wrapped [ActionModeWrapper] for the given [ActionMode2] creating it if
     * needed.
     */
    fun getActionModeWrapper(mode: ActionMode2): ActionModeWrapper {
        val wrappedModes = this.deleteAdapter as ArrayList<ActionModeWrapper?>
        var i = 0
        val size = wrappedModes.size
        while (i < size) {
            val wrapper = wrappedModes[i]
            // Matching is by identity and null entries are skipped. A mode with no wrapper gets a
            // new one appended, so each distinct mode adds one entry.
            if (wrapper != null && wrapper.wrappedMode === mode) {
                return wrapper
            }
            i++
        }
        // We found no cached value. Add new entry.
        val wrapper = ActionModeWrapper(this.insertAdapter as Context, mode)
        wrappedModes.add(wrapper)
        return wrapper
    }

    override fun onPrepareActionMode2(mode: ActionMode2, menu: Menu): Boolean {
        val wrapper = getActionModeWrapper(mode)
        val menuMap = this.listeners as LookupMap
        var wrappedMenu = menuMap.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = androidx.appcompat.view.menu.A_2(
                this.insertAdapter as Context,
                menu as androidx.appcompat.view.menu.l_2
            )
            menuMap.put(menu, wrappedMenu)
        }
        return (this.database as ActionMode.Callback).onPrepareActionMode(wrapper, wrappedMenu)
    }

    override fun onActionItemClicked2(mode: ActionMode2, item: MenuItem): Boolean {
        // The menu item is wrapped anew on every click. Unlike menus, it is not cached.
        return (this.database as ActionMode.Callback).onActionItemClicked(
            getActionModeWrapper(mode),
            androidx.appcompat.view.menu.s_2(this.insertAdapter as Context, item as CompatMenuItem)
        )
    }


    override fun onDestroyActionMode2(mode: ActionMode2) {
        (this.database as ActionMode.Callback).onDestroyActionMode(getActionModeWrapper(mode))
    }

    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?
    ) {
        // Events whose period id has no mapping are dropped. For mapped events, mediaLoadData must
        // be non-null or the !! throws.
        if (updateMediaPeriod(windowIndex, mediaPeriodId)) {
            (this.insertAdapter as MediaEventDispatcher).loadStarted(
                loadEventInfo,
                translateTimes(mediaLoadData!!)
            )
        }
    }

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?
    ) {
        if (updateMediaPeriod(windowIndex, mediaPeriodId)) {
            (this.insertAdapter as MediaEventDispatcher).loadCompleted(loadEventInfo, translateTimes(mediaLoadData!!))
        }
    }

    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?
    ) {
        if (updateMediaPeriod(windowIndex, mediaPeriodId)) {
            (this.insertAdapter as MediaEventDispatcher).loadCanceled(
                loadEventInfo,
                translateTimes(mediaLoadData!!)
            )
        }
    }

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
        error: IOException?,
        wasCanceled: Boolean
    ) {
        if (updateMediaPeriod(windowIndex, mediaPeriodId)) {
            (this.insertAdapter as MediaEventDispatcher).loadError(
                loadEventInfo,
                translateTimes(mediaLoadData!!),
                error,
                wasCanceled
            )
        }
    }

    override fun onUpstreamDiscarded(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        mediaLoadData: MediaLoadData?
    ) {
        if (updateMediaPeriod(windowIndex, mediaPeriodId)) {
            (this.insertAdapter as MediaEventDispatcher).upstreamDiscarded(translateTimes(mediaLoadData!!))
        }
    }

    override fun onDrmSessionAcquired(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        // DRM events go through the dispatcher in deleteAdapter, which updateMediaPeriod has just
        // refreshed in the same call.
        if (updateMediaPeriod(windowIndex, mediaPeriodId)) {
            (this.deleteAdapter as DrmEventDispatcher).drmSessionAcquired()
        }
    }

    override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        if (updateMediaPeriod(windowIndex, mediaPeriodId)) {
            (this.deleteAdapter as DrmEventDispatcher).drmKeysLoaded()
        }
    }

    /**
     * keyLen is passed on unchanged.
     */
    override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: MediaPeriodId?, keyLen: Int) {
        if (updateMediaPeriod(windowIndex, mediaPeriodId)) {
            (this.deleteAdapter as DrmEventDispatcher).drmKeysRestored(keyLen)
        }
    }

    override fun onDrmSessionReleased(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        if (updateMediaPeriod(windowIndex, mediaPeriodId)) {
            (this.deleteAdapter as DrmEventDispatcher).drmSessionReleased()
        }
    }

    override fun onUpstreamError(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        exception: Exception?
    ) {
        if (updateMediaPeriod(windowIndex, mediaPeriodId)) {
            (this.deleteAdapter as DrmEventDispatcher).drmError(exception)
        }
    }

    /**
     * Maps the window index and period id to this source and refreshes both dispatchers when they
     * changed. Returns false if the period id has no mapping.
     */
    fun updateMediaPeriod(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?
    ): Boolean {
        val mediaTimeline: MediaTimeline = this.listeners as MediaTimeline
        val timeline: Any? = this.database
        var id: MediaPeriodId? = null
        // A null period id stays null and still counts as mapped. Only a non-null id that
        // mapPeriodId cannot map makes the caller drop the event.
        if (mediaPeriodId != null) {
            id = mediaTimeline.mapPeriodId(timeline, mediaPeriodId)
            if (id == null) {
                return false
            }
        }
        val newWindowIndex: Int = mediaTimeline.mapWindowIndex(windowIndex, timeline)
        val oldWindowIndex = this.insertAdapter as MediaEventDispatcher
        // Dispatchers are rebuilt only when the window index or period id differs from the ones
        // they were built for. Repeated events for the same period reuse them.
        if (oldWindowIndex.windowIndex != newWindowIndex ||
            !Objects2.equal(oldWindowIndex.mediaPeriodId as MediaPeriodId?, id)
        ) {
            this.insertAdapter =
                MediaEventDispatcher(
                    mediaTimeline.eventDispatcher.handlers as CopyOnWriteArrayList<*>,
                    newWindowIndex,
                    id,
                    8
                )
        }
        val oldPeriodId = this.deleteAdapter as DrmEventDispatcher
        if (oldPeriodId.windowIndex != newWindowIndex || !Objects2.equal(oldPeriodId.mediaPeriodId, id)) {
            this.deleteAdapter =
                DrmEventDispatcher(
                    mediaTimeline.drmDispatcher.handlers,
                    newWindowIndex,
                    id
                )
        }
        return true
    }

    fun translateTimes(mediaLoadData: MediaLoadData): MediaLoadData {
        val mediaTimeline: MediaTimeline = this.listeners as MediaTimeline
        val timeline: Any? = this.database
        val mediaStartTime: Long = mediaTimeline.mapTime(mediaLoadData.startTime, timeline)
        val mediaEndTime: Long = mediaTimeline.mapTime(mediaLoadData.endTime, timeline)
        // When neither time changes under mapTime, the same object is returned rather than a copy.
        // If either time changes, a new MediaLoadData is built, carrying over dataType and
        // trackType.
        return if (mediaStartTime == mediaLoadData.startTime && mediaEndTime == mediaLoadData.endTime) {
            mediaLoadData
        } else {
            MediaLoadData(
                mediaLoadData.dataType,
                mediaLoadData.trackType,
                mediaStartTime,
                mediaEndTime
            )
        }
    }


    @Synchronized
    fun addReference(key: ReferenceKey, value: ReferenceValue) {
        val entry = ReferenceHolder(
            key, value, this.deleteAdapter as ReferenceQueue<ReferenceValue>
        )
        // put returns the holder already stored under the same key. Its content is nulled and its
        // reference cleared, so if cleanupReference later receives that old holder it stops at the
        // null-content check and hands nothing to the listener.
        val oldEntry = (this.insertAdapter as HashMap<ReferenceKey, ReferenceHolder>).put(key, entry)
        oldEntry?.let {
            oldEntry.content = null
            oldEntry.clear()
        }
    }


    /**
     * Drops the reference from the map and, if it is cacheable and still holds content, hands the
     * content back to the listener.
     */
    fun cleanupReference(ref: ReferenceHolder) {
        // The map removal and the cacheable and content checks run under the same lock as
        // addReference. The listener is called only after the lock is released.
        val content: ReferenceContent = synchronized(this) {
            (this.insertAdapter as HashMap<ReferenceKey, ReferenceHolder>).remove(ref.key)
            if (!ref.cacheable) {
                // A holder that is not cacheable is only removed from the map, and the listener is
                // not called.
                return
            }
            // A holder replaced in addReference has null content, so it also ends here without
            // notifying the listener.
            ref.content ?: return
        }
        val value = ReferenceValue(content, true, false, ref.key, this.listeners as ReferenceListener)
        (this.listeners as ReferenceListener).onReferenceReleased(ref.key, value)
    }


}
