/*
 * Forwards log calls straight to android.util.Log; calls without a tag use the tag BLog, and null
 * messages become empty strings. It also manages a blog_logs directory under the app's files dir.
 * initialize must run first, because it stores the context that getLogDir, cleanExpiredFiles and
 * zippingLogFiles need, and it creates that directory. addExtraDirForZip registers more
 * directories, which zippingLogFiles packs into one archive in the cache dir together with
 * blog_logs.
 */
package tv.danmaku.android.log

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object BLog {
    /**
     * Holds the application context when one exists, otherwise the context that was passed in; it
     * stays null until initialize runs.
     */
    private var appContext: Context? = null
    /**
     * Entries are never removed, so adding the same directory twice zips it twice, under two
     * different extra_ prefixes.
     */
    private val extraDirsForZip: MutableList<File> = ArrayList()

    @JvmStatic
    fun addExtraDirForZip(dir: File) {
        extraDirsForZip.add(dir)
    }

    // Deletes log files that are older than seven days
    @JvmStatic
    fun cleanExpiredFiles() {
        // Before initialize there is nothing to clean, so the missing-context exception ends the
        // call quietly.
        val logDir = try {
            getLogDir()
        } catch (e: IllegalStateException) {
            return
        }
        if (!logDir.exists()) {
            return
        }
        val now = System.currentTimeMillis()
        for (file in logDir.walkTopDown()) {
            // 604800000 ms = 7 × 86,400,000. Directories found by the walk are left in place, and
            // a failed delete is ignored.
            if (file.isFile && now - file.lastModified() > 604800000L) {
                runCatching { file.delete() }
            }
        }
    }

    @JvmStatic
    fun d(tag: String, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        Log.e(tag, msg ?: "")
    }

    @JvmStatic
    fun getLogDir(): File {
        val context = appContext ?: throw IllegalStateException("BLog.initialize not called")
        return File(context.filesDir, "blog_logs")
    }

    @JvmStatic
    fun i(tag: String, msg: String?) {
        Log.i(tag, msg ?: "")
    }

    @JvmStatic
    fun initialize(setting: LogSetting) {
        val context = setting.context
        val applicationContext = context.applicationContext ?: context
        appContext = applicationContext
        val dir = File(applicationContext.filesDir, "blog_logs")
        if (!dir.exists()) {
            dir.mkdirs()
        }
    }

    @JvmStatic
    fun v(tag: String, msg: String?) {
        Log.v(tag, msg ?: "")
    }

    @JvmStatic
    fun w(tag: String, msg: String?) {
        Log.w(tag, msg ?: "")
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun zippingLogFiles(flags: Int, unused: File?): File {
        val context = appContext ?: throw IllegalStateException("BLog.initialize not called")
        // The timestamp keeps each export's name distinct; this method does not remove older
        // exports.
        val zipFile = File(context.cacheDir, "logs_export_" + System.currentTimeMillis() + ".zip")
        var zippedCount = 0
        ZipOutputStream(FileOutputStream(zipFile)).use { zip ->
            fun zipDirectory(dir: File, prefix: String) {
                if (!dir.exists()) {
                    return
                }
                for (file in dir.walkTopDown().filter { it.isFile }) {
                    val relativePath = try {
                        // Paths are made relative to the walked directory and use forward slashes.
                        // If relativeTo fails, the bare file name is used instead.
                        file.relativeTo(dir).path.replace('\\', '/')
                    } catch (e: IllegalArgumentException) {
                        file.name
                    }
                    // Example: b.log in subdirectory a of the log dir becomes the entry
                    // blog_logs/a/b.log.
                    zip.putNextEntry(ZipEntry((prefix + relativePath).trimEnd('/')))
                    FileInputStream(file).use { it.copyTo(zip, 8192) }
                    zip.closeEntry()
                    zippedCount++
                }
            }

            zipDirectory(getLogDir(), "blog_logs/")
            // Extra directories are prefixed by their index, as extra_0/, extra_1/ and so on,
            // which keeps same-named files apart.
            extraDirsForZip.forEachIndexed { index, dir ->
                zipDirectory(dir, "extra_$index/")
            }
            // Keeps the archive from being empty when there was nothing to collect
            if (zippedCount == 0) {
                zip.putNextEntry(ZipEntry("readme.txt"))
                zip.write("No log files collected.".toByteArray(Charsets.UTF_8))
                zip.closeEntry()
            }
        }
        return zipFile
    }

    @JvmStatic
    fun d(msg: String) {
        Log.d("BLog", msg)
    }

    @JvmStatic
    fun e(msg: String) {
        Log.e("BLog", msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String?, tr: Throwable?) {
        if (tr != null) {
            Log.i(tag, msg, tr)
        } else {
            Log.i(tag, msg ?: "")
        }
    }

    @JvmStatic
    fun v(msg: String) {
        Log.v("BLog", msg)
    }

    @JvmStatic
    fun w(msg: String) {
        Log.w("BLog", msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String?, tr: Throwable?) {
        if (tr != null) {
            Log.d(tag, msg, tr)
        } else {
            Log.d(tag, msg ?: "")
        }
    }

    @JvmStatic
    fun e(tag: String, msg: String?, tr: Throwable?) {
        if (tr != null) {
            Log.e(tag, msg, tr)
        } else {
            Log.e(tag, msg ?: "")
        }
    }

    @JvmStatic
    fun i(msg: String) {
        Log.i("BLog", msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String?, tr: Throwable?) {
        if (tr != null) {
            Log.w(tag, msg, tr)
        } else {
            Log.w(tag, msg ?: "")
        }
    }

    @JvmStatic
    fun e(tag: String, tr: Throwable) {
        // A null message becomes empty, but the throwable is still logged.
        val message = tr.message
        Log.e(tag, message ?: "", tr)
    }

    @JvmStatic
    fun w(tag: String, tr: Throwable) {
        // Uses the tag-and-throwable form of Log.w, which takes no message.
        Log.w(tag, tr)
    }

    @JvmStatic
    fun flush() {
    }
}
