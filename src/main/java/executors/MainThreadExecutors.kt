package executors

import android.os.Handler
import android.os.Looper

/**
 * Handlers on the main thread, picked by index (the network monitor posts its listener calls on 0
 * and the connectivity receiver its refresh on 2); each index has its own handler.
 */
object MainThreadExecutors {
    private val handlers = HashMap<Int, Handler>()

    @JvmStatic
    fun get(index: Int): Handler = synchronized(handlers) {
        handlers.getOrPut(index) { Handler(Looper.getMainLooper()) }
    }
}
