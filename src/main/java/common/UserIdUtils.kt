package common

import app.config.AppContext

/**
 * Reads a string resource through the application context.
 */
object UserIdUtils {
    fun getString(resId: Int, contextLabel: String, resultLabel: String): String = AppContext.app.getString(resId)
}
