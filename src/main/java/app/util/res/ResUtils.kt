package app.util.res

import ping.PingUtils

/**
 * Strings of the app's resources.
 */
object ResUtils {
    fun getString(resId: Int): String = PingUtils.getAppString(resId)

    fun getAppString(resId: Int): String = PingUtils.getAppString(resId)

    fun get(resId: Int): String = PingUtils.getAppString(resId)
}
