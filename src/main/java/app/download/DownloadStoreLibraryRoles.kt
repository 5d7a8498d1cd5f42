/*
 * A multi-role object whose behaviour comes from kind and from the object the constructor puts
 * into target: a writable download database, an executor holder, a connection or loader pool, a
 * key deque, a list, a content provider client, a function or a file request. Each method casts
 * target to the type it needs, so a method called on an instance built for another role fails with
 * ClassCastException. The database methods share the "filedownloader" table, keyed by _id, and the
 * "filedownloaderConnection" table, keyed by id and connectionIndex. Status writes go through
 * updateById, and update() inserts a row only when findById finds none.
 */
package app.download

import app.appinfo.AppInfoUtils
import app.choice.DownloadConnectionPool
import app.compat.LegacyFileRequest
import app.compat.PoolKey
import app.concurrent.BatchRunnable
import app.concurrent.ObserverAdapter
import app.core.AppNavigator
import app.download.db.DownloadDatabase
import app.download.db.DownloadOpenHelper
import app.download.model.ConnectionInfo
import app.download.util.DownloadContext
import app.download.util.DownloadLog
import app.emit.ValueEmitter
import app.emit.ValueHolder
import app.family.adapter.ItemType
import app.fetch.ContentResolverTask
import app.fetch.UriFetcher
import app.inputcontent.FileRequest
import app.launcher.ExecutorHolder
import app.launcher.StartupTask
import app.loader.CachedLoader
import app.loader.DelegateLoader
import app.loader.Loader
import app.loader.LoaderFactory
import app.loader.LoaderRegistry
import app.loader.PoolHolder
import app.loader.ResourceUriLoader
import app.loader.UriFetcherFactory
import app.lottie.LottieLog
import app.mapper.ObservableMappers
import app.notify.Notifier
import app.provider.ProviderQueryWrapper
import app.reactive.ReactiveAction
import app.reactive.ReactiveFunction
import app.reactive.ReactiveTask
import app.room.dialog.DispatchRunnable
import app.room.task.RoomTaskRunnable
import app.tracker.UpdateDialogManager
import app.util.ThreadFactoryHelper
import app.view.ViewCallback
import android.app.Notification
import android.app.PendingIntent
import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.arch.core.util.Function
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.A_2
import com.airbnb.lottie.o_2
import com.android.cz.appupdate.NotificationBroadcastReceiver
import com.aldavia.boba.R
import com.liulishuo.filedownloader.model.FileDownloadModel
import com.aldavia.boba.home.mine.security.BindPhoneFragment
import com.aldavia.boba.room.dialog.RoomMusicBoxDialog
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URLConnection
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream
import rx.Observable
import rx.n_2

/**
 * The roles of the merged DownloadStore that nothing in the program makes, moved here verbatim: a
 * download library's task database (rows of "filedownloader"), its executor and connection pools,
 * an image loader's model loaders and key pool, Rx scheduling, an emoji-font provider query, an
 * animation library's network parse and a content-input request, which forward to those
 * libraries' internals whose types are not in the program; with them the few roles on the app's own
 * classes that no caller makes either (a title bar's clicks, a list's item types, a pool choice).
 * This file stays out of the build.
 */
class DownloadStoreLibraryRoles : ReactiveFunction, ProviderQueryWrapper, ReactiveAction, Function<Any?, Any?>, DownloadDatabase, ViewCallback, LoaderFactory, UriFetcherFactory {

    /**
     * This is the per-role object that every method casts. It stays null for the Char constructor.
     */
    var target:Any?=null
    val kind:Int


    /**
     * The Char parameter only picks this overload, so target stays null here.
     */
    constructor(
        kind:Int,
        marker:Char
    ){
        this.kind=kind
    }

    /**
     * The function stored here is called back by apply().
     */
    constructor(
        kind:Int,
        function:Function1<*, *>
    ){
        this.kind=kind
        target=function
    }

    constructor(
        kind:Int,
        value:Any?,
        extra:Any?
    ){
        this.kind=kind
        target=value
    }

    /**
     * The Byte parameter only picks this overload. The kind alone decides which object is built.
     */
    constructor(kind:Int, flag:Byte) {
        this.kind=kind
        target = when (kind) {
            // The pool has at most 3 threads and a 15-second keep-alive. Core timeout is allowed,
            // so all 3 threads can end after 15 idle seconds. The queue is unbounded, so extra
            // tasks wait in it rather than starting more threads.
            17 -> ExecutorHolder().apply {
                val taskQueue = LinkedBlockingQueue<Runnable>()
                queue = taskQueue
                executor = ThreadPoolExecutor(3,3,15L,TimeUnit.SECONDS,taskQueue, ThreadFactoryHelper("LauncherTask")).apply { allowCoreThreadTimeOut(true) }
            }
            // The database is opened writable at construction, so opening it, and any create or
            // upgrade for version 4, runs on the constructing thread.
            19 -> DownloadOpenHelper(DownloadContext.appContext,"filedownloader.db",null,4).writableDatabase
            22 -> DownloadConnectionPool(3)
            24 -> PoolHolder(7)
            else -> ArrayDeque<PoolKey>(20)
        }
    }

    /**
     * The list is sized to capacity up front; getType() reads items from it by position.
     */
    constructor(capacity: Int) {
        this.kind = 7
        target = ArrayList<Any?>(capacity)
    }

    /**
     * The client acquired here can be null. Both close() and query() handle a null target.
     */
    constructor(context: Context, uri: Uri) {
        this.kind = 8
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) {
        this.kind = 13
        target= when {
            // N_MR1 is API 25, so FileRequest is used from API 25 on and LegacyFileRequest below
            // it.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 -> FileRequest(contentUri, description, linkUri)
            else -> LegacyFileRequest(contentUri, description, linkUri)
        }
    }

    fun getType(index: Int): ItemType {
        // An index outside the list throws, and an item that is not an ItemType fails the cast.
        return (target as List<*>)[index] as ItemType
    }

    companion object{
        /**
         * Reads only the cursor's current row, finding columns by name. pathAsDirectory becomes
         * true only when the stored short is 1, and status is read as a short and narrowed to a
         * byte.
         */
        fun cursorToModel(cursor: Cursor):FileDownloadModel{
            return FileDownloadModel().also {
                it.a=cursor.getInt(cursor.getColumnIndex("_id"))
                it.b=cursor.getString(cursor.getColumnIndex("url"))
                it.c=cursor.getString(cursor.getColumnIndex("path"))
                it.d=cursor.getShort(cursor.getColumnIndex("pathAsDirectory")).toInt()==1
                it.f((cursor.getShort(cursor.getColumnIndex("status"))).toByte())
                it.e(cursor.getLong(cursor.getColumnIndex("sofar")))
                it.g(cursor.getLong(cursor.getColumnIndex("total")))
                it.i=cursor.getString(cursor.getColumnIndex("errMsg"))
                it.j=cursor.getString(cursor.getColumnIndex("etag"))
                it.e=cursor.getString(cursor.getColumnIndex("filename"))
                it.k=cursor.getInt(cursor.getColumnIndex("connectionCount"))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any?): Any? {
        // Passes value to the function stored by the Function1 constructor and returns its result
        // unchanged.
        return (target as Function1<Any?, Any?>).invoke(value)
    }

    /**
     * Collects one ConnectionInfo per matching row, copying id from the argument rather than the
     * row. The result is an empty list when no row matches. The finally block closes the cursor
     * even if reading a row throws.
     */
    override fun findConnections(id: Int): ArrayList<ConnectionInfo> {
        val list = ArrayList<ConnectionInfo>()
        var cursor:Cursor?=null
        try {
            cursor=(target as SQLiteDatabase).rawQuery("SELECT * FROM filedownloaderConnection WHERE id = ?", arrayOf(Integer.toString(id)))
            while (cursor.moveToNext()){
                val connection= ConnectionInfo()
                connection.id=id
                connection.index=cursor.getInt(cursor.getColumnIndex("connectionIndex"))
                connection.startOffset=cursor.getLong(cursor.getColumnIndex("startOffset"))
                connection.currentOffset=cursor.getLong(cursor.getColumnIndex("currentOffset"))
                connection.endOffset=cursor.getLong(cursor.getColumnIndex("endOffset"))
                list.add(connection)
            }
        } finally {
            cursor?.close()
        }
        return list
    }

    /**
     * The status codes written across these updates are -1 for an error, -2 for a pause, 2 when
     * connected, 3 for progress and 5 for a retry. An error write also records the error text and
     * the bytes done so far.
     */
    override fun updateError(id: Int, error: Exception, sofar: Long) {
        ContentValues().apply {
            put("errMsg",error.toString())
            put("status",(-1).toByte())
            put("sofar",sofar)
        }.let { updateById(id, it) }
    }

    /**
     * A null model is logged and ignored. Otherwise the row is updated when findById finds the
     * model's id, and inserted when it does not.
     */
    override fun update(model: FileDownloadModel?) {
        if (model==null){
            DownloadLog.warn(this, "update but model == null!")
            return
        }
        val existing=findById(model.a)
        (target as SQLiteDatabase).let {
            when {
                existing!=null->it.update("filedownloader", model.h(), "_id = ? ", arrayOf(model.a.toString()))
                else->it.insert("filedownloader",null,model.h())
            }
        }
    }

    /**
     * Only the first matching row is turned into a model. The result is null when there is no row.
     */
    override fun findById(id: Int): FileDownloadModel? {
        var cursor:Cursor?=null
        try {
            cursor=(target as SQLiteDatabase).rawQuery("SELECT * FROM filedownloader WHERE _id = ?", arrayOf(Integer.toString(id)))
            if (!cursor.moveToNext()) {
                return null
            }
            return cursorToModel(cursor)
        } finally {
            cursor?.close()
        }
    }

    /**
     * Empties both tables: task rows and their connection rows.
     */
    override fun clear() {
        (target as SQLiteDatabase).let {
            it.delete("filedownloader",null,null)
            it.delete("filedownloaderConnection",null,null)
        }
    }

    override fun close() {
        (target as ContentProviderClient?)?.release()
    }

    override fun onTaskStart(id: Int) {
    }

    override fun updateProgress(id: Int, sofar: Long) {
        ContentValues().apply {
            put("status",(3).toByte())
            put("sofar",sofar)
        }.let { updateById(id, it) }
    }

    /**
     * A completed task is not given a status; its row is deleted outright.
     */
    override fun updateCompleted(id: Int) {
        remove(id)
    }

    override fun updatePause(id: Int, sofar: Long) {
        ContentValues().apply {
            put("status",(-2).toByte())
            put("sofar",sofar)
        }.let { updateById(id, it) }
    }

    /**
     * The method is synchronized on this, so concurrent callers submit one at a time. The task
     * runs wrapped in a BatchRunnable.
     */
    @Synchronized
    fun execute(task: StartupTask) {
        ((target as ExecutorHolder).executor as ThreadPoolExecutor).execute(BatchRunnable(task, 10))
    }

    /**
     * If no row has this _id, the update changes nothing and gives no error.
     */
    fun updateById(id: Int, values: ContentValues) {
        val args=arrayOf(id.toString())
        (target as SQLiteDatabase).update("filedownloader", values, "_id = ? ", args)
    }

    /**
     * Only a checked position selects; unchecking leaves the pool's selection as it is.
     */
    fun onChecked(position: Int, checked: Boolean) {
        val pool = target as DownloadConnectionPool
        if (checked) {
            pool.select(position)
        }
    }

    /**
     * Returns true when at least one row was deleted, and false when no row had this id.
     */
    override fun remove(id: Int): Boolean {
        val args=arrayOf(id.toString())
        (target as SQLiteDatabase).let { return it.delete("filedownloader","_id = ?", args)!=0 }
    }

    override fun removeConnections(id: Int) {
        (target as SQLiteDatabase).let { it.execSQL("DELETE FROM filedownloaderConnection WHERE id = $id") }
    }

    /**
     * Only the one connection row that matches both the task id and the connection index is
     * updated.
     */
    override fun updateConnectionModel(id: Int, index: Int, currentOffset: Long) {
        ContentValues().let {
            it.put("currentOffset",currentOffset)
            val args=arrayOf(Integer.toString(id), Integer.toString(index))
            (target as SQLiteDatabase).update("filedownloaderConnection",it,"id = ? AND connectionIndex = ?", args)
        }
    }

    override fun updateConnectionCount(id: Int, count: Int) {
        ContentValues().let {
            it.put("connectionCount",count)
            val args=arrayOf(Integer.toString(id))
            (target as SQLiteDatabase).update("filedownloader",it,"_id = ? ", args)
        }
    }

    /**
     * Status is not touched here, so the row keeps whatever status it had.
     */
    override fun updateTransferInfo(id: Int, etag: String?, sofar: Long, total: Long, connectionCount: Int) {
        ContentValues().apply {
            put("sofar",sofar)
            put("total",total)
            put("etag",etag)
            put("connectionCount",connectionCount)
        }.let { updateById(id, it) }
    }

    override fun updateConnected(id: Int, etag: String?, filename: String?, total: Long) {
        ContentValues().apply {
            put("status",(2).toByte())
            put("total",total)
            put("etag",etag)
            put("filename",filename)
        }.let { updateById(id, it) }
    }

    /**
     * A key is taken from the deque when one is there, and a new one is made only when the deque
     * is empty. Both fields are overwritten either way, so a reused key carries no values from its
     * last use.
     */
    fun obtainKey(size: Int, type: Class<*>): PoolKey {
        @Suppress("UNCHECKED_CAST")
        var key = (target as ArrayDeque<PoolKey>).poll()
        if (key == null) {
            key = PoolKey(this)
        }
        key.size = size
        key.type = type
        return key
    }

    /**
     * A retry leaves sofar as it was and changes only the error text and the status.
     */
    override fun updateRetry(error: Exception, id: Int) {
        ContentValues().apply {
            put("errMsg",error.toString())
            put("status",(5).toByte())
        }.let { updateById(id, it) }
    }

    override fun onTaskStop(id: Int) {
    }

    override fun insertConnection(connection: ConnectionInfo) {
        connection.toContentValues().let { (target as SQLiteDatabase).insert("filedownloaderConnection",null, it) }
    }

    /**
     * Kind 5 maps the observable with ObservableMappers.DEFAULT, then passes it to the stored
     * function. Every other kind gets a worker from target, gives it an ObserverAdapter wrapping
     * the task and that worker, and returns the worker.
     */
    override fun call(value: Any?): Any? {
        when (kind) {
            5 -> {
                (value as Observable<*>).let {
                    return (target as ReactiveFunction).call(it.map(ObservableMappers.DEFAULT)) as Observable<*>
                }
            }
            else -> {
                val task = value as ReactiveTask
                val worker = (target as n_2).a()
                worker.b(ObserverAdapter(task, worker))
                return worker
            }
        }
    }

    /**
     * Connections that are not HTTP give 0 instead of a response code.
     */
    @Throws(IOException::class)
    fun getResponseCode(): Int {
        (target as URLConnection).let { return  if(it is HttpURLConnection) it.responseCode else 0}
    }

    /**
     * An IOException on close is swallowed, so the call never fails.
     */
    fun closeStream() {
        try {
            (target as URLConnection).getInputStream().close()
        } catch (ignored: IOException) {
        }
    }

    /**
     * A missing content type counts as JSON. Zip handling is chosen by a zip content type, or by a
     * URL whose part before the first "?" ends in ".lottie". For example, ".../a.lottie?v=2" is
     * checked as ".../a.lottie", so it takes the zip path.
     */
    @Throws(IOException::class)
    fun parseAnimation(context: Context, urlStr: String, inputStream: InputStream, contentType: String?, cacheKey: String?): A_2 {
        var animationResult: A_2
        val mimeType = contentType ?: "application/json"
        val animationCache = target as AnimationCache
        var fileExtension: CacheFormat
        val isZip = mimeType.contains("application/zip") || mimeType.contains("application/x-zip") || mimeType.contains("application/x-zip-compressed") || urlStr.split("\\?".toRegex()).toTypedArray()[0].endsWith(".lottie")
        var cacheFilename: String
        if (isZip) {
            // ZIP 处理：使用 ZIP 格式
            LottieLog.debug()
            fileExtension = CacheFormat.ZIP
            // With a cache key, the stream is first written to the cache and then parsed from the
            // saved file. Without one, it is parsed straight from the stream with a null key.
            animationResult = if (cacheKey != null) {
                val cachedFile: File = animationCache.saveToCache(urlStr, inputStream, fileExtension)
                val input = ZipInputStream(FileInputStream(cachedFile))
                o_2.f(context, input, urlStr)
            } else {
                o_2.f(context, ZipInputStream(inputStream), null)
            }
        } else {
            // JSON 处理：使用 JSON 格式
            LottieLog.debug()
            fileExtension = CacheFormat.JSON
            animationResult = if (cacheKey != null) {
                val cachedFile: File = animationCache.saveToCache(urlStr, inputStream, fileExtension)
                val fileInputStream = FileInputStream(cachedFile.absolutePath)
                o_2.c(fileInputStream, urlStr)
            } else {
                o_2.c(inputStream, null)
            }
        }
        // The cached file is renamed, with ".temp" dropped from its path, only when there is a
        // cache key and the parse result's a is non-null. A failed rename is only logged, and the
        // result is still returned.
        if (cacheKey != null && animationResult.a != null) {
            cacheFilename = AnimationCache.cacheFileName(urlStr, fileExtension, true)
            var file: File = File(animationCache.cacheDir(), cacheFilename)
            val fileName: String = file.getAbsolutePath().replace(".temp", "")
            val renamedCacheFile = File(fileName)
            val renamed = file.renameTo(renamedCacheFile)
            LottieLog.debug()
            if (!renamed) {
                val log = """
               Unable to rename cache file ${file.getAbsolutePath()} to ${renamedCacheFile.getAbsolutePath()}.
               """.trimIndent()
                LottieLog.warning(log)
            }
        }
        return animationResult
    }

    override fun onLeftClick(view: View?) {
        (target as BindPhoneFragment).dismiss()
    }

    override fun onTitleClick(view: View?) {

    }

    /**
     * The right click opens the main activity whatever the target is; only the left click uses
     * target.
     */
    override fun onRightClick(view: View?) {
        AppNavigator.openMainActivity(1, true)
    }

    /**
     * Kind 24 wraps the pool holder in a CachedLoader. Kind 25 wraps the registry's
     * Uri-to-InputStream loader so that it reads from the Resources in target. Any other kind
     * delegates back to this object.
     */
    override fun build(registry: LoaderRegistry): Loader<*, *> {
        when (kind) {
            24 -> return CachedLoader(target as PoolHolder, 1)
            25 -> {
                val uriLoader = registry.build(Uri::class.java, InputStream::class.java)
                return ResourceUriLoader(target as Resources, uriLoader)
            }
            else -> return DelegateLoader(this)
        }
    }

    override fun buildFetcher(uri: Uri): UriFetcher {
        (target as ContentResolver).let {  return ContentResolverTask(it, uri, 0) }
    }

    /**
     * The checks and the flag changes run under the emitter's lock. A second or concurrent call
     * therefore sees emitted and returns, so the result is emitted at most once. The emit itself
     * runs after the lock is released.
     */
    override fun onResponse(value: Any?) {
        val emitter = value as ValueEmitter
        val result = (target as ValueHolder).value
        synchronized(emitter) {
            if (!emitter.requested || emitter.emitted || result == null) {
                return
            }
            emitter.requested = false
            emitter.emitted = result != null
        }

        if (result == null) {
            return
        }

        emitter.emit(result)
    }

    /**
     * A null client gives a null cursor. The selection is fixed to "query = ?" and filled from
     * selectionArgs. A RemoteException is logged and turned into null, not thrown.
     */
    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client = target as ContentProviderClient? ?: return null
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }
}
