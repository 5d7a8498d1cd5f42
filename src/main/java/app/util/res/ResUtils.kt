package app.util.res

import ping.PingUtils

/**
 * Strings of the app's resources.
 */
object ResUtils {
    fun getAppString(resId: Int): String = PingUtils.getAppString(resId)
}
