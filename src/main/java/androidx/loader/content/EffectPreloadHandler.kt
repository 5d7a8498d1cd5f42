package androidx.loader.content

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.coroutine3.ImageRequestQueue
import app.coroutine3.preloadEffectContinuation
import kotlinx.coroutines.launch
import scope.AppScope

/**
 * The effect preloader's handler: message 1 takes the next url from [ImageRequestQueue.pendingQueue]
 * and preloads it; the queue stays paused until the preload posts message 1 again.
 */
class EffectPreloadHandler(looper: Looper, val kind: Int) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (msg.what != 1 || ImageRequestQueue.paused) return
        val url = ImageRequestQueue.pendingQueue.poll() as? String ?: return
        ImageRequestQueue.paused = true
        AppScope.launch { preloadEffectContinuation(url) }
    }
}
