/*
 * Holds one shared target object in a public mutable field and gives it many library callback
 * roles, with each method casting that object to the role it needs. A method called while the
 * object is of another kind throws ClassCastException. The two constructors pick the starting
 * object and a numeric tag, and only toString reads that tag. The logging methods write to a
 * Logger and then to LogRecorder. The media-loader methods treat the object as an array of loaders
 * and merge their positions, with Long.MIN_VALUE meaning a loader has nothing further.
 */
package app.adapter

import android.app.Notification
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.cache.BitmapValue
import app.chat2.EditQuickInputCallback
import audio.AudioRenderer
import audio.ExecuteB
import coil.memory.MemoryCache
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ListenerOrObsLogger
import com.android.billingclient.api.r_2
import com.google.android.gms.internal.play_billing.zzca
import com.aldavia.boba.R
import com.aldavia.boba.home.chat.EditChatQuickInputActivity
import com.aldavia.boba.home.chat.EditQuickInputDialogFragment
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.user.country.SelectCountryActivity2
import com.garlerix.model.QuickInput
import com.ycuwq.datepicker.date.YearPicker
import display.DisplayHelper
import events.EventListener
import exceptions.LoggedException
import expiry.CacheEntry
import functions.Func2
import functions.FuncN
import http.Route
import imagecache.CacheValue
import imagecache.StrongCache
import java.util.Date
import java.util.Vector
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Logger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import logapi.AppLogger
import logconfig.LogLevels
import logsink.LogRecorder
import media.SequenceableLoader
import medialog.MediaLog
import modelcache.ModelCache
import modelloader.ModelLoader
import modelloader.ModelLoaderFactory
import modelloader.MultiModelLoaderFactory
import roomuser.RoomUser
import urlloader.HttpUrlLoader
import video.FrameReleaseHelper
import weakcache.WeakCache
import com.ycuwq.datepicker.WheelPicker.OnWheelChangeListener

/**
 * The library roles that stood in ForwardingAdapter (a logger, a composite media loader, menu and
 * display callbacks, image cache and model loader parts, a year wheel listener, a billing response
 * continuation, an OkHttp route set), its room-user role of another version and the country search box
 * of SelectCountryActivity2 (another version's country picker), moved here: nothing in
 * the program takes them up and their types are not in it, so this file stays out of the build.
 */
class ForwardingAdapterLibraryRoles : ModelLoaderFactory, MenuPresenter.Callback, MenuBuilder.Callback,
    SearchView.OnQueryTextListener, AppLogger, SequenceableLoader, DisplayHelper,
    OnWheelChangeListener, StrongCache, FuncN {
    /**
     * Fixed at construction: 8 from the ListenerOrObsLogger constructor, otherwise the number
     * passed in.
     */
    val type: Int

    /**
     * The object every role method casts. Callers may reassign it after construction to give the
     * instance a different role.
     */
    var any: Any? = null


    /**
     * Keeps the source's levels, cast to zzca. The cast throws at construction if the levels are
     * of another type.
     */
    constructor(source: ListenerOrObsLogger) {
        type = 8
        any = source.levels as zzca
    }

    constructor(type: Int) {
        this.type = type
        // Type 7 gives a Vector for addListener and 23 a LinkedHashSet for connected. Any other
        // number gives a ModelCache of 25 for build, so every loader built from one instance
        // shares that cache.
        when (type) {
            7 -> any = Vector<Any>()
            23 -> any = LinkedHashSet<Any>()
            else -> any = ModelCache(25)
        }
    }

    override fun info(entry: LogEntry) {
        (any as Logger).info(entry.toString())
        LogRecorder.record(entry, "info")
    }

    override fun info(message: String?) {
        if (message != null) {
            (any as Logger).info(message.toString())
            LogRecorder.record(message, "info")
        }
    }

    override fun get(key: MemoryCache.Key): CacheValue? {
        return null
    }

    override fun warn(message: String?, e: Exception?) {
        if (message != null) {
            (any as Logger).log(LogLevels.WARN, message.toString(), e)
            LogRecorder.record(message, "warn")
        }
    }

    override fun error(message: Any) {
        (any as Logger).severe(message.toString())
        LogRecorder.record(message, "error")
    }

    override fun getBufferedPositionUs(): Long {
        // Takes the smallest buffered position among loaders that report one. For example,
        // positions 500, MIN_VALUE and 300 give 300. If every loader reports MIN_VALUE, or the
        // array is empty, the result stays at MAX_VALUE and becomes MIN_VALUE.
        val loaders = any as Array<SequenceableLoader>
        var result = Long.MAX_VALUE
        for (loader in loaders) {
            val position = loader.getBufferedPositionUs()
            if (position != Long.MIN_VALUE) {
                result = Math.min(result, position)
            }
        }
        return if (result == Long.MAX_VALUE) Long.MIN_VALUE else result
    }

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        val callback = (any as androidx.appcompat.app.y_2).e.callback
        if (callback != null) {
            callback.onMenuOpened(108, subMenu)
        }
        // The sub-menu counts as handled even when there is no callback to tell.
        return true
    }

    override fun trace(message: String, e: ClassNotFoundException?) {
        (any as Logger).log(LogLevels.TRACE, message.toString(), e)
        LogRecorder.record(message, "trace")
    }

    /**
     * Unlike the other logging methods, this one does not pass the message to LogRecorder.
     */
    override fun infoUnrecorded(message: String?) {
        if (message != null) {
            (any as Logger).log(LogLevels.INFO, message.toString())
        }
    }

    /**
     * Passes the same position to every loader, in array order.
     */
    override fun reevaluateBuffer(positionUs: Long) {
        val loaders = any as Array<SequenceableLoader>
        for (loader in loaders) {
            loader.reevaluateBuffer(positionUs)
        }
    }

    /**
     * Vector.addElement keeps duplicates, so adding a listener twice stores it twice.
     */
    fun addListener(listener: EventListener) {
        (any as Vector<EventListener>).addElement(listener)
    }

    /**
     * Clears before adding, so the activity's ids end up as exactly the ids of this list, in list
     * order.
     */
    fun updateRoomUserIds(list: ArrayList<RoomUser>) {
        val activity = any as RoomActivity
        activity.roomUserIds.clear()
        for (user in list) {
            activity.roomUserIds.add(user.id)
        }
    }

    /**
     * The lock is this instance. Removing a route that is not in the set does nothing.
     */
    @Synchronized
    fun connected(route: Route) {
        (any as LinkedHashSet<Route>).remove(route)
    }

    // Returns the cached value only while it has not expired
    fun getUnexpired(key: String): BitmapValue? {
        // The lookup and the check that follows are separate steps, so another thread can replace
        // the entry in between.
        val currentEntry = (any as ConcurrentHashMap<String, CacheEntry>)[key]
        if (currentEntry != null) {
            val now = Date().time
            // Expiry is compared with the current epoch time in milliseconds. An entry whose
            // expiry equals the current time still counts as valid.
            if (currentEntry.expiry >= now) {
                return currentEntry.imageBitmap
            }
        }
        return null
    }

    fun onAudioSinkError(error: Exception) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", error)
        val eventDispatcher = (any as AudioRenderer).eventDispatcher
        val handler = eventDispatcher.handler
        // Without a handler the error is only logged, and no listener hears of it.
        if (handler != null) {
            handler.post(ExecuteB(eventDispatcher, error, 2))
        }
    }

    fun onBillingResponse(billingResult: BillingResult, result: r_2?) {
        val continuation = any as CancellableContinuation<Pair<BillingResult, r_2?>>
        // Skips the resume once the continuation has been cancelled or already resumed, because
        // resuming it a second time throws.
        if (continuation.isActive) {
            continuation.resume(Pair(billingResult, result))
        }
    }

    override fun error(message: String?) {
        if (message != null) {
            (any as Logger).severe(message.toString())
            LogRecorder.record(message, "error")
        }
    }

    override fun isTraceEnabled(): Boolean {
        return (any as Logger).isLoggable(LogLevels.TRACE)
    }

    override fun trace(message: String?) {
        if (message != null) {
            (any as Logger).log(LogLevels.TRACE, message.toString())
            LogRecorder.record(message, "trace")
        }
    }

    override fun call(vararg args: Any?): Any? {
        // Adapts a variable-argument call to a two-argument Func2. Any other count, including
        // zero, is rejected before the Func2 is touched.
        if (args.size != 2) {
            throw IllegalArgumentException("Func2 expecting 2 arguments.")
        }
        val first = args[0]
        val second = args[1]
        return (any as Func2).call(first, second)
    }

    override fun error(message: String?, e: Exception?) {
        if (message != null) {
            (any as Logger).log(LogLevels.ERROR, message.toString(), e)
            LogRecorder.record(message, "error")
        }
    }

    override fun onScrollStateChanged(state: Int) {
    }

    override fun onWheelSelected(item: Any?) {
        // The wheel must hand over a boxed Int, or the cast throws. The year is stored on the
        // picker before the listener hears it, so the listener reads the new value.
        val year = item as Int
        val picker = any as YearPicker
        picker.O0 = year
        val listener = picker.P0
        if (listener != null) {
            listener.onYearSelected(year)
        }
    }

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        // The bitmap's byte count goes along with the entry, so the weak cache can account for its
        // size.
        val size = android.support.v4.media.session.MiscHelpers.bitmapByteCount(bitmap)
        (any as WeakCache).set(key, bitmap, extras, size)
    }

    /**
     * Returns true as soon as one loader is loading. An empty array gives false.
     */
    override fun isLoading(): Boolean {
        val loaders = any as Array<SequenceableLoader>
        for (loader in loaders) {
            if (loader.isLoading()) {
                return true
            }
        }
        return false
    }

    override fun isWarnEnabled(): Boolean {
        return (any as Logger).isLoggable(LogLevels.WARN)
    }

    override fun isDebugEnabled(): Boolean {
        return (any as Logger).isLoggable(LogLevels.DEBUG)
    }

    /**
     * Uses the same rule as getBufferedPositionUs, but over each loader's next load position.
     */
    override fun getNextLoadPositionUs(): Long {
        var result = Long.MAX_VALUE
        val widgets = any as Array<SequenceableLoader>
        for (element in widgets) {
            val deadline = element.getNextLoadPositionUs()
            if (deadline != Long.MIN_VALUE) {
                result = Math.min(result, deadline)
            }
        }
        return if (result == Long.MAX_VALUE) Long.MIN_VALUE else result
    }

    override fun isErrorEnabled(): Boolean {
        return (any as Logger).isLoggable(LogLevels.ERROR)
    }

    override fun register(listener: FrameReleaseHelper) {
        listener.onDefaultDisplayChanged((any as WindowManager).defaultDisplay)
    }

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader {
        return HttpUrlLoader(any as ModelCache)
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        (any as androidx.appcompat.app.y_2).n(menu)
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        // If the overflow menu is showing, the panel is reported closed. Otherwise it is reported
        // opened, but only when onPreparePanel accepts the menu. With no c, nothing happens.
        val actionBar = any as androidx.appcompat.app.F
        if (actionBar.c != null) {
            if (actionBar.a.a.isOverflowMenuShowing) {
                actionBar.c.onPanelClosed(108, menu)
            } else if (actionBar.c.onPreparePanel(0, null, menu)) {
                actionBar.c.onMenuOpened(108, menu)
            }
        }
    }

    override fun isInfoEnabled(): Boolean {
        return (any as Logger).isLoggable(LogLevels.INFO)
    }

    override fun debug(message: String?) {
        if (message != null) {
            (any as Logger).log(LogLevels.DEBUG, message.toString())
            LogRecorder.record(message, "debug")
        }
    }

    override fun toString(): String {
        // For type 3, the object must have been reassigned to a Notification first. The type 3
        // constructor stores a ModelCache there, so the cast would throw.
        return when (type) {
            3 -> "ForegroundServiceConfig{notificationId=17301506, notificationChannelId='filedownloader_channel', notificationChannelName='Filedownloader', notification=" +
                    (any as Notification) + ", needRecreateChannelId=true}"
            else -> super.toString()
        }
    }

    override fun unregister() {
    }

    override fun debug(e: LoggedException) {
        (any as Logger).log(LogLevels.DEBUG, "Exception detail.", e)
        LogRecorder.record("Exception detail.", "debug")
    }

    // Keeps loading every loader that is due until none makes progress
    override fun continueLoading(positionUs: Long): Boolean {
        var madeProgress = false
        var madeProgressThisIteration: Boolean
        do {
            // Any loader with a pending position keeps the loop going. Once every loader reports
            // MIN_VALUE, the method returns the progress made so far.
            val nextLoadPositionUs = getNextLoadPositionUs()
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress
            }
            val loaders = any as Array<SequenceableLoader>
            madeProgressThisIteration = false
            for (loader in loaders) {
                val loaderNextLoadPositionUs = loader.getNextLoadPositionUs()
                // A loader is due if its position equals the overall minimum, or if its position
                // is at or before positionUs. Example: with positionUs 1000 and loaders at 400 and
                // 800, both are due. A loader at 2000 would be due only if it held the minimum.
                if (loaderNextLoadPositionUs == nextLoadPositionUs ||
                    (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs)
                ) {
                    madeProgressThisIteration = madeProgressThisIteration or loader.continueLoading(positionUs)
                }
            }
            madeProgress = madeProgress or madeProgressThisIteration
        } while (madeProgressThisIteration)
        return madeProgress
    }

    override fun warn(entry: LogEntry) {
        (any as Logger).warning(entry.toString())
        LogRecorder.record(entry, "warn")
    }

    override fun warn(message: CharSequence?) {
        if (message != null) {
            (any as Logger).warning(message.toString())
            LogRecorder.record(message, "warn")
        }
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Only the trimmed length decides whether the results are shown or hidden, so a query of
        // only spaces hides them. A transaction is committed only when the visibility actually
        // changes.
        val length = newText.trim().length
        val g = any as SelectCountryActivity2
        if (length > 0) {
            // The activity's searchFragment must be set before typing begins, or the !! throws.
            if (g.searchFragment!!.isHidden) {
                val fm = g.supportFragmentManager
                val ft = fm.beginTransaction()
                ft.show(g.searchFragment!!)
                ft.commit()
            }
        } else {
            if (!g.searchFragment!!.isHidden) {
                val fm = g.supportFragmentManager
                val ft = fm.beginTransaction()
                ft.hide(g.searchFragment!!)
                ft.commit()
            }
        }
        // The filter receives the untrimmed text, even when the results are hidden.
        g.searchFragment!!.filterCountries(newText)
        // Returning false leaves the SearchView's own handling of the change in place.
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }
}
