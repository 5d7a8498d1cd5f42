/*
 * Reads AppContext.app on every call instead of keeping its own copy.
 */
package app

import android.content.Context
import app.config.AppContext

/**
 * The application context.
 */
object AppProvider {
    fun get(): Context = AppContext.app
}
