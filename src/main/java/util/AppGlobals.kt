package util

import android.app.Application
import app.context.AppContextHolder

/** The running application, as PingUtils reads it. */
object AppGlobals {
    @JvmStatic
    fun getApp(): Application = AppContextHolder.getApp()
}
