/*
 * Keeps two untyped fields, primary and secondary, whose meaning depends on the type fixed by the
 * constructor, plus a paused flag. Type 4 tracks requests in a weakly keyed set and a pending
 * list, while other int types hold the name-to-entry map and queue used by getLogger and clear.
 * Type 3 holds an application context and a connectivity receiver, type 2 an intent and a string,
 * and type 5 a shared resource and a task built on it. A method that reaches a cast on the wrong
 * type throws ClassCastException.
 */
package app.tracker

import android.content.Context
import android.content.Intent
import android.os.Handler
import app.cache.CacheEntry
import app.callback.NetworkCallback
import app.callback.ResultCallback
import app.host.HostController
import app.insets.ConnectionConfig
import app.insets.ConnectivityReceiver
import app.provider.ResourceProvider
import app.request.QueuedRequest
import app.request.TrackedRequest
import app.result.ResultInfo
import app.shared.SharedResource
import app.task.ResourceTask
import app.util.collection.CollectionUtil
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.LinkedBlockingQueue
import org.slf4j.ILoggerFactory
import org.slf4j.Logger

/**
 * The library roles that stood in RequestTracker (a logger factory cache, an image request tracker,
 * a connectivity receiver holder, an intent holder, a shared resource task), moved here: nothing in
 * the program takes them up and their types are not in it, so this file stays out of the build.
 */
class RequestTrackerLibraryRoles : ILoggerFactory {
    val type: Int
    var paused: Boolean = false
    val primary: Any
    val secondary: Any


    constructor(context: Context, handler: Handler, config: ConnectionConfig) {
        type = 3
        primary = context.applicationContext
        secondary = ConnectivityReceiver(this, handler, config)
    }

    constructor(type: Int) {
        this.type = type
        when (type) {
            4 -> {
                // The set holds requests through weak keys, so a request no longer referenced
                // elsewhere can drop out; the list holds pending requests strongly.
                primary = Collections.newSetFromMap(WeakHashMap<TrackedRequest, Boolean>())
                secondary = ArrayList<TrackedRequest>()
            }
            else -> {
                // Every int type other than 4 gets the map and queue that getLogger and clear use.
                paused = false
                primary = HashMap<String?, CacheEntry>()
                secondary = LinkedBlockingQueue<Any>()
            }
        }
    }

    constructor(intent: Intent, value: String, flag: Boolean) {
        type = 2
        primary = intent
        secondary = value
        paused = flag
    }

    constructor(host: HostController, provider: ResourceProvider) {
        type = 5
        primary = provider.acquire(1)
        secondary = ResourceTask(host, this, primary as SharedResource)
    }

    fun init() {
        throw NullPointerException()
    }

    @Synchronized
    override fun getLogger(name: String?): Logger {
        // One entry per name, null included; each entry takes the shared queue and the paused
        // value current when it is made.
        var entry = (primary as HashMap<String?, CacheEntry>)[name]
        if (entry == null) {
            entry = CacheEntry(name, secondary as LinkedBlockingQueue<*>, paused)
            (primary as HashMap<String?, CacheEntry>)[name] = entry
        }
        return entry
    }

    @Synchronized
    fun clear() {
        (primary as HashMap<*, *>).clear()
        (secondary as LinkedBlockingQueue<*>).clear()
    }

    fun remove(request: TrackedRequest?): Boolean {
        if (request == null) {
            // A null request counts as removed.
            return true
        } else {
            var removed: Boolean = (primary as MutableSet<TrackedRequest>).remove(request)
            // It is removed from both collections. A request found in either, say only the set, is
            // cleared and true is returned.
            removed = removed or (secondary as ArrayList<TrackedRequest>).remove(request)
            if (removed) {
                (request as QueuedRequest).clear()
            }
            return removed
        }
    }

    fun retryPending() {
        for (request in CollectionUtil.snapshot(primary as Set<TrackedRequest>)) {
            val queued = request as QueuedRequest
            // Complete requests and those with status 6 are left alone. The rest are cleared, then
            // begun at once unless paused, in which case they join the pending list.
            if (!queued.isComplete()) {
                val skipRestart = synchronized(queued.lock) {
                    queued.status == 6
                }
                if (!skipRestart) {
                    queued.clear()
                    if (!this.paused) {
                        queued.begin()
                        continue
                    }
                    (secondary as ArrayList<TrackedRequest>).add(queued)
                }
            }
        }
    }

    fun stopListening() {
        // The receiver is unregistered only when paused is true, and the flag is reset, so a
        // second call does nothing.
        if (this.paused) {
            (primary as Context).unregisterReceiver(secondary as ConnectivityReceiver)
            this.paused = false
        }
    }
}
