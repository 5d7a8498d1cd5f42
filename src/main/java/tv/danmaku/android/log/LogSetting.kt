/*
 * Wraps the context that BLog.initialize reads. Builder only carries that context through:
 * setDebuggable and both priority setters ignore their argument and return the builder unchanged.
 */
package tv.danmaku.android.log

import android.content.Context

class LogSetting private constructor(internal val context: Context) {

    class Builder(private val ctx: Context) {

        fun build(): LogSetting {
            return LogSetting(ctx)
        }

        fun setDebuggable(debuggable: Boolean): Builder {
            return this
        }

        fun setLogcatPriority(priority: Int): Builder {
            return this
        }

        fun setLogfilePriority(priority: Int): Builder {
            return this
        }
    }

    companion object {
        const val EVENT: Int = 2
        const val LOG: Int = 1
    }
}
