/*
 * Buffers analytics events in memory, sends them in batches through LogApi, and keeps a JSON retry
 * cache in the app cache directory. addEvent queues an item and flushes the queue at once through
 * tryUploadEvents, which hands a copy to doUploadEvents. Lifecycle ON_START and ON_STOP also
 * flush, and then schedule StatisticsLazyProvider.uploadTask on the IO dispatcher. eventsLock
 * guards the pending queue and cacheLock guards the cache file; both are reentrant JVM monitors,
 * so saveItemsToCache can call loadItemsFromCache while already holding cacheLock. Reading the
 * cache clears it, so a saver must write back whatever it wants kept.
 */
package com.aldavia.boba.log.statistics

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.config.InvokeRunnable
import app.log.LogApi
import app.zip.ItemOrder
import views.ViewFinder
import statistics.StatisticsUploadCallback
import valdavel.StatisticsLazyProvider
import tv.danmaku.android.log.BLog
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.util.LinkedList
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import com.google.gson.Gson
import kotlin.math.abs

object StatisticsCenter : LifecycleEventObserver {
    // The name the statistics helpers reach this object by
    val instance: StatisticsCenter get() = this

    /**
     * Only ON_START and ON_STOP act; every other event falls through the when with no effect. Both
     * branches flush pending events first and then queue uploadTask off the calling thread.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event.ordinal) {
            Lifecycle.Event.ON_START.ordinal -> {
                tryUploadEvents()
                dispatchStateListener(StatisticsLazyProvider.uploadTask)
            }

            Lifecycle.Event.ON_STOP.ordinal -> {
                tryUploadEvents()
                dispatchStateListener(StatisticsLazyProvider.uploadTask)
            }
        }
    }

    /**
     * FIFO of events not yet handed to doUploadEvents; it is only touched while eventsLock is
     * held.
     */
    private val pendingEvents: LinkedList<StatisticsItem> = LinkedList<StatisticsItem>()
    private val eventsLock: Any = Any()
    private val cacheLock: Any = Any()

    /**
     * Gson needs the full generic list type to deserialize the cache. This value and gson are
     * built on first use from StatisticsLazyProvider and then cast.
     */
    private val itemListType: Lazy<Type> =
        lazy { StatisticsLazyProvider.typeProvider() as Type }

    private val listeners: MutableList<() -> Unit> = ArrayList()

    private val gson =
        lazy { StatisticsLazyProvider.gsonFactory() as Gson }

    /**
     * Merges the current cache with item, filters, sorts and rewrites the file, all under
     * cacheLock, so no load can run between the read and the write.
     */
    @JvmStatic
    fun saveItemsToCache(center: StatisticsCenter, item: ArrayList<StatisticsItem>) {
        synchronized(cacheLock) {
            val start = SystemClock.uptimeMillis()
            var count = 0
            try {
                val result = ArrayList<StatisticsItem>()
                // loadItemsFromCache clears the file, so previously cached items survive only
                // through the write below.
                result.addAll(loadItemsFromCache())
                result.addAll(item)
                val timeMillis = System.currentTimeMillis()
                val countedItem = ArrayList<StatisticsItem>()
                // Only keep items retried fewer than 3 times and not older than one day
                for (v in result) {
                    // Keeps items whose retryCount is 1 or 2 and whose event_time is within
                    // 86,400,000 ms of now in either direction. For example, an item from 25 hours
                    // ago (90,000,000 ms) is dropped, while abs keeps one stamped 2 hours ahead.
                    if (v.retryCount < 3 && abs(timeMillis - v.event_time) <= (24L * 60 * 60 * 1000)) {
                        countedItem.add(v)
                    }
                }
                val sortedElements = countedItem.sortedWith(ItemOrder(8))
                // Caps the file at the first 2000 items of the sorted order; with 2500 survivors,
                // the last 500 in that order are not written.
                val any: Collection<*> = if (sortedElements.size > 2000) {
                    sortedElements.subList(0, 2000)
                } else {
                    sortedElements
                }
                // count stays 0 if anything above throws, so the log line below then reports 0
                // items.
                count = any.size
                val json = gson.value.toJson(any)
                getCacheFile().writeText(json)
            } catch (e: Throwable) {
                BLog.w(
                    "tag_statistics",
                    "saveStatisticsItemsToCache fail",
                    e
                )
            }

            val endTime = SystemClock.uptimeMillis()
            BLog.i(
                "tag_statistics",
                "saveStatisticsItemsToCache: usedTime=" + (endTime - start) + ", totalItemCount=" + count
            )
        }
    }

    @JvmStatic
    fun addEvent(name: String, params: Map<String, Any?>): StatisticsItem {
        // eventsLock is held across the listeners and the flush. tryUploadEvents takes the same
        // monitor reentrantly, so the new item is drained into an upload before this returns.
        synchronized(eventsLock) {
            val item = StatisticsItem(event_name = name, event_params = params)
            pendingEvents.addLast(item)

            BLog.d(
                "tag_statistics",
                "addEvent eventName=" + name + ", eventParams=" + params + ", size=" + pendingEvents.size
            )

            // Listeners run synchronously on the caller's thread with the lock held, before the
            // flush.
            for (listener in listeners) {
                listener()
            }

            tryUploadEvents()

            return item
        }
    }

    internal fun doUploadEvents(toArrayList: ArrayList<StatisticsItem>) {
        BLog.d("tag_statistics", "doUploadEvents size=" + toArrayList.size)

        // An empty batch returns before any request is built.
        if (toArrayList.isEmpty()) {
            return
        }

        val body = StatisticsBody(
            event_items = toArrayList
        )

        val call = LogApi.api.reportEvent(body)

        // The callback is given the same list that the body carries, so it holds exactly the items
        // of this request.
        val callback = StatisticsUploadCallback()
        callback.transcoders = toArrayList
        call.enqueue(callback)
    }

    private fun getCacheFile(): File {
        val new =
            File(ViewFinder.appContext().getCacheDir(), "statistics_retry_cache")
        // Creating an empty file up front means the first load reads an empty string instead of
        // failing to open the file.
        if (!new.exists()) {
            new.createNewFile()
        }
        return new
    }

    internal fun loadItemsFromCache(): ArrayList<StatisticsItem> {
        val cacheItems = ArrayList<StatisticsItem>()

        synchronized(cacheLock) {
            val start = SystemClock.uptimeMillis()
            try {
                // Reads the whole file as UTF-8 text; use closes the reader even when reading
                // throws.
                val json = InputStreamReader(
                    FileInputStream(
                        getCacheFile()
                    ), Charsets.UTF_8
                ).use {
                    it.readText()
                }
                // The cache is cleared once read, whether or not it holds a JSON array
                if (json.isNotBlank() && json.startsWith("[") && json.endsWith("]")) {
                    // The file is cleared before parsing, so text that has the brackets but fails
                    // to parse is logged and those items are gone.
                    getCacheFile().writeText("")
                    try {
                        val any: List<StatisticsItem>? =
                            gson.value.fromJson<List<StatisticsItem>?>(
                                json,
                                itemListType.value
                            )
                        // A null or empty parse result leaves cacheItems empty.
                        if (any != null) {
                            if (any.isNotEmpty()) {
                                cacheItems.addAll(
                                    any
                                )
                            }
                        }
                    } catch (e: Exception) {
                        BLog.w(
                            "tag_statistics",
                            "getStatisticsItemsFromCache fail",
                            e
                        )
                    }
                } else {
                    // Blank or non-array contents, including the empty file from getCacheFile, are
                    // discarded the same way.
                    getCacheFile().writeText("")
                }
            } catch (e: Throwable) {
                BLog.w(
                    "tag_statistics",
                    "getStatisticsItemsFromCache fail",
                    e
                )
                // runCatching keeps a failure to clear the file from escaping, and cacheItems is
                // returned as it stands.
                runCatching {
                    getCacheFile().writeText("")
                }
            }

            val endTime = SystemClock.uptimeMillis()

            BLog.d(
                "tag_statistics",
                "getStatisticsItemsFromCache size: " + cacheItems.size + ", usedTime=" + (endTime - start)
            )
        }

        return cacheItems
    }

    /**
     * Hands the listener to Dispatchers.IO wrapped in an InvokeRunnable instead of calling it inline.
     */
    internal fun dispatchStateListener(listener: () -> Any) {
        // With EmptyCoroutineContext the task runs on an IO worker without any Job, so no scope
        // can cancel it.
        Dispatchers.IO.dispatch(
            EmptyCoroutineContext,
            InvokeRunnable(listener, 2)
        )
    }

    /**
     * Copies and then clears under eventsLock, so doUploadEvents gets its own list and later
     * events start a fresh queue.
     */
    private fun tryUploadEvents() {
        synchronized(eventsLock) {
            if (pendingEvents.isNotEmpty()) {
                run {
                    BLog.d(
                        "tag_statistics",
                        "tryUploadEvents size=" + pendingEvents.size + ": ignore max item count "
                    )

                    val copy = ArrayList<StatisticsItem>()
                    copy.addAll(pendingEvents)
                    pendingEvents.clear()
                    doUploadEvents(copy)
                }
            }
        }
    }
}
