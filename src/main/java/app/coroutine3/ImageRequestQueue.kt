package app.coroutine3

import android.os.Looper
import androidx.loader.content.h_2
import java.util.LinkedList

object ImageRequestQueue {
    val loader: h_2
    var paused = false

    val pendingQueue = LinkedList<Any>()

    /**
     * The loader is built on the main looper.
     */
    init {
        val mainLooper = Looper.getMainLooper()
        loader = h_2(mainLooper!!, 1)
    }
}
