/*
 * Writes warning-level lines to Android's log under a given tag.
 */
package log

import android.util.Log

object LogUtil {
    fun w(tag: String, message: String) = Log.w(tag, message)
}
