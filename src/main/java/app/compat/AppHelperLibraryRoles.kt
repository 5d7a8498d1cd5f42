/*
 * Gathers one class's unrelated roles behind many interfaces: a stream-hook dispatcher chosen by
 * mode, no-op or fixed-answer stubs, a discrete scroll layout's horizontal orientation helpers,
 * profile-installer result logging, and static helpers for protocol encoding, path buffers, a GET
 * connection and a lazily made AppHelper singleton. The only state an instance keeps is mode, set
 * once by whichever constructor ran and read only by call(). The companion's sInstance is shared
 * by every caller of getInstance(), which creates it at most once.
 */
package app.compat

import android.graphics.Point
import android.util.Log
import app.admin.AdminListAdapter
import app.anim.AnimationFrame
import app.buckets.SymbolBucket
import app.image2.KeyUpdater
import app.callback.Callback
import app.discrete.ChildLayoutProxy
import app.discrete.ScrollOrientationHelper
import app.family.adapter.VideoItemViewHolder
import app.family.adapter.IntObjectFunction
import app.hooks.PluginRegistry
import app.http.HttpProtocol
import app.io.DataBuffer
import app.io.FsPath
import app.listener.OperateItemClickListener
import app.logging.LevelLogger
import app.media.InputSource
import app.media.SeekState
import app.media.SslConfirmListener
import app.download.LoadSource
import app.reactive.AdminItemListener
import app.reactive.ReactiveAction
import app.reactive.ReactiveEvent
import app.reactive.ReactiveFunction
import common.UserIdUtils
import app.symbols.SymbolTableInfo
import app.zip.ZipPathFactory
import com.aldavia.boba.common.viewutil.discrete.kernel.DiscreteScrollLayoutManager
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level

/**
 * What stood in AppHelper besides its confirm dialog builder, moved here: the class's many
 * library roles (reactive stream plugin hooks, a profile installer's result logging, a discrete
 * scroll layout's orientation helper, cache key updaters, symbol tables, HTTP protocol encoding,
 * zip paths) with their constructors and companion helpers. Nothing in the program makes such an
 * instance or calls those helpers, and their types are not in the program, so this file stays out
 * of the build.
 */
class AppHelperLibraryRoles : Callback, IntObjectFunction, ReactiveFunction, AdminItemListener, ReactiveAction, LevelLogger,
    OperateItemClickListener, ScrollOrientationHelper, KeyUpdater, VideoItemViewHolder {

    // Selects the behaviour of call()
    @JvmField
    val mode: Int

    /**
     * The byte argument only tells this overload apart from the one-Int constructor; mode alone
     * decides call()'s branch.
     */
    constructor(mode: Int, marker: Byte) {
        this.mode = mode
    }

    /**
     * Mode 27 matches no listed branch of call(), so such an instance takes the else branch and
     * returns its argument as a stream.
     */
    constructor(value: Int) {
        mode = 27
        AtomicReference(SymbolTableInfo(arrayOfNulls<String>(64), arrayOfNulls<SymbolBucket>(32)))
    }

    constructor(
        size: Int,
        hashSize: Int,
        hashArea: IntArray?,
        names: Array<String?>?,
        spilloverEnd: Int,
        longestCollision: Int
    ) {
        // Mode 26 also falls to call()'s else branch.
        mode = 26
    }

    override fun isAttached(): Boolean = true
    override fun hasCapacity(progress: Float): Boolean = throw IllegalStateException("not implemented")
    override fun createBuffer(): AnimationFrame<*, *> = throw IllegalStateException("not implemented")


    override fun perform(value: Any?) {
        PluginRegistry.instance.getErrorHandler()
    }

    /**
     * Each hooked branch casts the argument, fetches the matching hook from PluginRegistry and
     * returns the argument as it came in; a wrong argument type fails with ClassCastException.
     */
    override fun call(value: Any?): Any? {
        return when (mode) {
            // Mode 4 returns the b field of the cast argument instead of the argument itself.
            4 -> (value as rx.g).b
            6 -> null
            10 -> {
                val error = value as Throwable?
                PluginRegistry.instance.getErrorHook()
                error
            }
            11 -> {
                val adapter = value as AdminListAdapter?
                PluginRegistry.instance.getSingleHook()
                adapter
            }
            13 -> {
                val subscription = value as rx.q_2?
                PluginRegistry.instance.getStreamHook()
                subscription
            }
            14 -> {
                val subscription = value as rx.q_2?
                PluginRegistry.instance.getSingleHook()
                subscription
            }
            15 -> {
                val event = value as ReactiveEvent?
                PluginRegistry.instance.getEventHook()
                event
            }
            else -> {
                val stream = value as rx.i_2?
                PluginRegistry.instance.getStreamHook()
                stream
            }
        }
    }

    override fun isEdge(position: Float): Boolean {
        return false
    }


    override fun getItemSize(input: InputSource): Long {
        return -1L
    }



    override fun createState(): SeekState {
        return SslConfirmListener(-9223372036854775807L)
    }

    override fun onDelay(delay: Long) {

    }

    override fun offsetChildren(i: Int, layout: ChildLayoutProxy) {
        layout.layoutManager.offsetChildrenHorizontal(i)
    }

    /**
     * True while the row can still move: the first child starts right of leftBorder and is not
     * item 0, or the last child ends left of rightBorder and is not the last item. With
     * extraLayoutSpace 100 and width 1080, the borders are -100 and 1180; a first child at left
     * -50 and position 3 gives true.
     */
    override fun canScroll(manager: DiscreteScrollLayoutManager): Boolean {
        val firstView = manager.layoutProxy.layoutManager.getChildAt(0)
        val lastChild = manager.layoutProxy.layoutManager.getChildAt(manager.layoutProxy.layoutManager.childCount - 1)
        val leftBorder = -manager.extraLayoutSpace
        val rightBorder = manager.width + manager.extraLayoutSpace
        // Both children are forced non-null, so the manager must hold at least one child when this
        // runs.
        val firstBound = manager.getDecoratedLeft(firstView!!) > leftBorder && manager.getPosition(firstView) > 0
        val lastBound = manager.getDecoratedRight(lastChild!!) < rightBorder && manager.getPosition(lastChild) < manager.itemCount - 1
        return firstBound || lastBound
    }

    override fun clampIndex(index: Int, rightIndex: Int): Int {
        return index
    }

    override fun clampTo(leftIndex: Int, rightIndex: Int): Int {
        return leftIndex
    }

    override fun mapIndex(i: Int): Int {
        return i
    }

    override fun selectFirst(leftIndex: Int, rightIndex: Int): Int {
        return leftIndex
    }

    override fun update(value: ByteArray, obj: Any?, digest: MessageDigest) {

    }


    /**
     * Codes 6, 7 and 8 are failures, logged as errors with data cast to the Throwable; the rest
     * log at debug level, and an unlisted code logs an empty message.
     */
    override fun onProfileResult(code: Int, data: Serializable?) {
        val resultCodeString: String = when (code) {
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            2 -> "RESULT_ALREADY_INSTALLED"
            1 -> "RESULT_INSTALL_SUCCESS"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", resultCodeString, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultCodeString)
        }
    }

    override fun offsetPoint(amount: Int, direction: Int, point: Point) {
            // Only x moves, by the amount UserIdUtils.applyDirection works out for this amount and
            // direction; y is kept.
            val x = point.x
            point.set(UserIdUtils.applyDirection(amount, direction) + x, point.y)
    }

    override fun indexOf(count: Int, cycleFallback: Any?): Int {
        return 0
    }

    override fun isReady(): Boolean {
        return false
    }

    override fun shiftPoint(source: Point, amount: Int, point: Point) {
            // Places point amount pixels left of source on the same y; source itself is not
            // changed.
            point.set(source.x - amount, source.y)
    }

    override fun combine(count: Any?, value: Any?): Any {
        // Counts by one per call; count must be an Int or the cast throws.
        return count as Int + 1
    }

    override fun getScale(): Float {
        return 1f
    }

    override fun getOffset(): Float {
        return 0f
    }

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun countOf(cycleFallbackMode: Int): Int {
        return 0
    }

    override fun overlapsViewport(point: Point, width: Int, margin: Int, viewportX: Int, viewportWidth: Int): Boolean {
        // Checks horizontal overlap only: point.x 500 with width 100 and a viewport at 0 of width
        // 1080 gives 400 < 1080 and 600 > -1080, so true.
        return point.x - width < viewportX + viewportWidth && point.x + width > -viewportWidth
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun log(level: Level, message: String) {
        // Writes to standard output rather than Android's log.
        println("[$level] $message")
    }

    override fun log(level: Level, message: String, error: Throwable) {
        // The stack trace goes to the same stream as the message, right after it.
        println("[$level] $message")
        error.printStackTrace(System.out)
    }

    companion object {

        @JvmStatic
        fun encodeProtocols(protocols: List<HttpProtocol>) = DataBuffer().run {


            filterProtocols(protocols).forEach {
                writeInt(it.length)
                writeUtf8(it)
            }
            readByteArray(size)
        }


        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(urlString: String): LoadSource {

            // connect() opens the connection at once, so a bad URL or network failure surfaces
            // here as an IOException instead of in LoadSource.
            val connection = URL(urlString).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            return LoadSource(connection, 0)
        }

        @JvmStatic
        fun bufferFromString(s: String, normalize: Boolean): FsPath {
            val defaultSequence = ZipPathFactory.defaultSequence
            // The string is written into a fresh buffer as UTF-8 and handed to ZipPathFactory,
            // which applies normalize.
            return ZipPathFactory.createPath(DataBuffer().apply { writeUtf8(s) }, normalize)
        }

        @JvmStatic
        fun getInstance(): AppHelper {
            // Double-checked creation: the outer check skips the lock once sInstance exists, and
            // the inner check stops two threads that both passed the outer one from building two
            // instances.
            if (sInstance == null) {
                synchronized(AppHelper::class.java) {
                    if (sInstance == null) {
                        sInstance = AppHelper(0, 0.toByte())
                    }
                }
            }
            // sInstance is volatile, so a thread that sees it non-null also sees a fully built
            // instance.
            return sInstance!!
        }

        @JvmStatic
        fun bufferFromFile(file: File): FsPath {
            val separator = FsPath.SEPARATOR
            // The file's toString() form is used as is, without normalizing.
            return bufferFromString(file.toString(), false)
        }


        @JvmStatic
        fun isDalvikVm(): Boolean = "Dalvik" == System.getProperty("java.vm.name")


        @Volatile
        @JvmField
        var sInstance: AppHelper? = null


        @JvmStatic
        fun filterProtocols(protocols: List<HttpProtocol>) = buildList {
            for (element in protocols) {
                if (element !in arrayOf(HttpProtocol.HTTP_1_0)) this += element
            }
        }.map(HttpProtocol::protocolName)
    }

}
