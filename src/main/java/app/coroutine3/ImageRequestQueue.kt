/*
 * Holds a shared main-looper EffectPreloadHandler, a paused flag and a pending queue, all created
 * when the object is first accessed.
 */
package app.coroutine3

import android.os.Looper
import androidx.loader.content.EffectPreloadHandler
import java.util.LinkedList

object ImageRequestQueue {
    val loader: EffectPreloadHandler
    var paused = false

    val pendingQueue = LinkedList<Any>()

    init {
        val mainLooper = Looper.getMainLooper()
        loader = EffectPreloadHandler(mainLooper!!, 1)
    }
}
