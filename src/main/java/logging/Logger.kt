package logging

import tv.danmaku.android.log.BLog

/**
 * Tagged log lines at info, warn and error level, written through the app's [BLog];
 * [logBugly] is the line meant for the crash report, written at error level.
 */
object Logger {
    @JvmStatic
    fun info(tag: String, msg: String?) = BLog.i(tag, msg)

    @JvmStatic
    fun warn(tag: String, msg: String?) = BLog.w(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String?, tr: Throwable? = null) = BLog.e(tag, msg, tr)

    @JvmStatic
    fun logBugly(tag: String, msg: String?) = BLog.e(tag, msg)
}
