/*
 * Each invoke starts a new HandlerThread and returns a DbHandlerHolder whose handler posts work
 * onto that thread's looper.
 */
package database

import android.os.Handler
import android.os.HandlerThread

class DbHandlerFactory : () -> DbHandlerHolder {
    override fun invoke(): DbHandlerHolder {
        return DbHandlerHolder().apply {
            val thread = HandlerThread("db_thread")
            name = ""
            thread.start()

            handler = Handler(thread.looper)
        }
    }

    companion object {
        val instance = DbHandlerFactory()
    }
}
