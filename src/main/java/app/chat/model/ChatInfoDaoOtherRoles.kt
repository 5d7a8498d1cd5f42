/*
 * Routes three kinds of callbacks through one object, and which role works depends on what the
 * constructors stored in the four untyped fields. In the action-mode role it wraps ActionMode2
 * callbacks and menus and forwards them to a framework ActionMode.Callback. In the media role it
 * remaps a child period's window index, period id and times before passing load and DRM events on.
 * In the reference role it keeps key-to-holder entries under a lock and hands released content to
 * a listener. Every method casts the fields to its own role's types, so calling a method on an
 * instance set up for another role throws.
 */
package app.chat.model

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import app.dispatch.MediaEventDispatcher
import cache.ReferenceContent
import cache.ReferenceHolder
import cache.ReferenceKey
import cache.ReferenceListener
import cache.ReferenceValue
import compat.CompatMenuItem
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
import tasks.DispatchRunnable
import threads.WorkerThreadFactory
import util.Objects2
import values.IntTriple

/**
 * The roles of ChatInfoDao that the app itself never takes up (wrapping action mode callbacks,
 * forwarding media and DRM events, tracking weakly held references), merged into it with the
 * libraries they come from; moved here from ChatInfoDao.kt, out of the build.
 */
class ChatInfoDaoOtherRoles : ActionModeCallback, MediaSourceEventListener, DrmEventListener {
    /**
     * Holds the ActionMode.Callback that receives wrapped calls, the timeline passed to
     * MediaTimeline mappings, the single-thread executor of the reference role, or the HeaderHost.
     */
    @JvmField
    var database: Any? = null

    /**
     * Holds the Context for the wrappers, the current MediaEventDispatcher (replaced by
     * updateMediaPeriod), or the key-to-holder HashMap.
     */
    @JvmField
    var insertAdapter: Any? = null

    /**
     * Holds the cached ActionModeWrapper list, the current DrmEventDispatcher, or the
     * ReferenceQueue that new holders register with.
     */
    @JvmField
    var deleteAdapter: Any? = null

    /**
     * Holds the LookupMap of wrapped menus, the MediaTimeline, or the ReferenceListener that
     * cleanupReference notifies.
     */
    @JvmField
    var listeners: Any? = null

    /**
     * Variant 3 fills the fields with an empty string and three IntTriple values. Any other
     * variant builds the reference role but leaves listeners null, so listeners must be assigned
     * before cleanupReference runs.
     */
    constructor(variant: Int) {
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
                // The runnable gets this and runs on the executor's thread, so it is submitted
                // only after the map, queue and executor are all assigned.
                executor.execute(DispatchRunnable(this, 14))
            }
        }
    }

    /**
     * Both adapters are left null, so on such an instance the action-mode, media and reference
     * methods fail at their first cast.
     */
    constructor(host: HeaderHost, headerViews: ChatHeaderViews) {
        this.insertAdapter = null
        this.deleteAdapter = null
        this.database = host
        this.listeners = headerViews
    }

    override fun onCreateActionMode2(mode: ActionMode2, menu: androidx.appcompat.view.menu.l_2): Boolean {
        val wrappedMode = getActionModeWrapper(mode)

        // Reuse the wrapped menu for this menu, creating it on first use.
        val menuMap = this.listeners as LookupMap
        // Keyed by the original menu, so repeated callbacks for one menu hand the wrapped callback
        // the same Menu object.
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
        // A linear search over the cached wrappers; entries are only ever appended here.
        val wrappedModes = this.deleteAdapter as ArrayList<ActionModeWrapper?>
        var i = 0
        val size = wrappedModes.size
        while (i < size) {
            val wrapper = wrappedModes[i]
            // Matching is by identity, and null slots are skipped.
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

    /**
     * Works like onCreateActionMode2, but the menu arrives as a Menu and is cast to l_2 only when
     * a new wrapper must be made.
     */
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
        // The menu item gets a new wrapper on every click; nothing caches it.
        return (this.database as ActionMode.Callback).onActionItemClicked(
            getActionModeWrapper(mode),
            androidx.appcompat.view.menu.s_2(this.insertAdapter as Context, item as CompatMenuItem)
        )
    }


    /**
     * If no wrapper is cached for the mode, a new one is created and stored just to be passed to
     * onDestroyActionMode.
     */
    override fun onDestroyActionMode2(mode: ActionMode2) {
        (this.database as ActionMode.Callback).onDestroyActionMode(getActionModeWrapper(mode))
    }

    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?
    ) {
        // Each media event is dropped when updateMediaPeriod returns false. Otherwise its times go
        // through translateTimes, and a null mediaLoadData throws there.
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

    /**
     * The DRM events go to the DRM dispatcher with no time translation, under the same period
     * check.
     */
    override fun onDrmSessionAcquired(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        if (updateMediaPeriod(windowIndex, mediaPeriodId)) {
            (this.deleteAdapter as DrmEventDispatcher).drmSessionAcquired()
        }
    }

    override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        if (updateMediaPeriod(windowIndex, mediaPeriodId)) {
            (this.deleteAdapter as DrmEventDispatcher).drmKeysLoaded()
        }
    }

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
        // A null period id stays null, and the event still passes as a window-level one. Only a
        // non-null id with no mapping makes the method return false.
        if (mediaPeriodId != null) {
            id = mediaTimeline.mapPeriodId(timeline, mediaPeriodId)
            if (id == null) {
                return false
            }
        }
        val newWindowIndex: Int = mediaTimeline.mapWindowIndex(windowIndex, timeline)
        val oldWindowIndex = this.insertAdapter as MediaEventDispatcher
        // For example, a current dispatcher with window 1 and period P is kept when the event maps
        // to window 1 and P. An event that maps to window 2 replaces it with a dispatcher for
        // window 2 and P.
        if (oldWindowIndex.windowIndex != newWindowIndex ||
            !Objects2.equal(oldWindowIndex.mediaPeriodId as MediaPeriodId?, id)
        ) {
            // The new dispatcher is built on the timeline event dispatcher's handler list, so
            // handlers registered there reach it.
            this.insertAdapter =
                MediaEventDispatcher(
                    mediaTimeline.eventDispatcher.handlers as CopyOnWriteArrayList<*>,
                    newWindowIndex,
                    id,
                    8
                )
        }
        val oldPeriodId = this.deleteAdapter as DrmEventDispatcher
        // The DRM dispatcher is checked on its own, so one call can replace either dispatcher,
        // both or neither.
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
        // When both mapped times equal the originals, the same object is returned. Otherwise a
        // copy keeps the data and track types and carries the new times.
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


    /**
     * Synchronized on this, like the map section of cleanupReference, so adding and removing
     * entries never interleave.
     */
    @Synchronized
    fun addReference(key: ReferenceKey, value: ReferenceValue) {
        val entry = ReferenceHolder(
            key, value, this.deleteAdapter as ReferenceQueue<ReferenceValue>
        )
        val oldEntry = (this.insertAdapter as HashMap<ReferenceKey, ReferenceHolder>).put(key, entry)
        // A displaced holder loses its content and is cleared, so a later cleanupReference of it
        // finds no content and notifies nothing.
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
        // The removal and the checks run under the lock. The listener is called only after the
        // lock is released.
        val content: ReferenceContent = synchronized(this) {
            (this.insertAdapter as HashMap<ReferenceKey, ReferenceHolder>).remove(ref.key)
            // A holder that is not cacheable, or has no content left, is removed without any
            // notice.
            if (!ref.cacheable) {
                return
            }
            ref.content ?: return
        }
        // The released content is wrapped in a new ReferenceValue bound to the listener before
        // being reported under the holder's key.
        val value = ReferenceValue(content, true, false, ref.key, this.listeners as ReferenceListener)
        (this.listeners as ReferenceListener).onReferenceReleased(ref.key, value)
    }


}
