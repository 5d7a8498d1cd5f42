/*
 * Each of the three shared instances is a function object whose work is picked by its private
 * mode. Mode 0 builds a SizeLimit from the state of the app's external files storage. Modes 1 and
 * 2 run the same steps: they clear ImageRequestQueue.paused, post message 1 to its loader handler
 * unless one is already queued, and return Unit.
 */
package app.coroutine3

import views.ViewFinder
import android.os.Environment
import w2.SizeLimit

class CacheLimitAction private constructor(private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val context = ViewFinder.getApp().applicationContext
                val external = context.getExternalFilesDir(null)
                // 2 GiB when the external files directory is mounted, otherwise 1 GiB
                val size = if (external != null) {
                    // The state is queried for the volume that holds this directory, not for the
                    // default external storage.
                    val state = Environment.getExternalStorageState(external)
                    if (state == Environment.MEDIA_MOUNTED) 2L * 1024 * 1024 * 1024 else 1024L * 1024 * 1024
                } else {
                    1024L * 1024 * 1024
                }
                return SizeLimit(size)
            }
            1 -> {
                ImageRequestQueue.paused = false
                val loaderHandler = ImageRequestQueue.loader
                // The check keeps the queue from filling with duplicate message 1 entries when
                // several callers resume loading at once.
                if (!loaderHandler.hasMessages(1)) {
                    loaderHandler.sendMessage(loaderHandler.obtainMessage(1))
                }
            }
            else -> {
                ImageRequestQueue.paused = false
                val loaderHandler = ImageRequestQueue.loader
                if (!loaderHandler.hasMessages(1)) {
                    loaderHandler.sendMessage(loaderHandler.obtainMessage(1))
                }
            }
        }
        // Only modes 1 and 2 get here, because mode 0 returns its SizeLimit earlier.
        return Unit
    }

    companion object {
        val SIZE_LIMIT = CacheLimitAction(0)
        val CLEAR_FIRST = CacheLimitAction(1)
        val CLEAR_SECOND = CacheLimitAction(2)
    }
}
