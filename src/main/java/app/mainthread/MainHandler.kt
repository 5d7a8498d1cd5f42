/*
 * Builds one handler bound to the main looper and wraps it in a HandlerDispatcher. It prefers an
 * asynchronous handler, whose messages are not held back by sync barriers.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandler {

    /**
     * Null when any step of handler creation throws, so callers must allow for a missing
     * dispatcher.
     */
    val handler: HandlerDispatcher? = runCatching {
        HandlerDispatcher(createHandler(Looper.getMainLooper()))
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    // Prefers an asynchronous handler; falls back to a plain one when the async constructor is missing.
    @JvmStatic
    fun createHandler(mainThreadLooper: Looper): Handler {
        // On API 28 and later, the static createAsync factory is looked up reflectively and
        // invoked with a null receiver; a missing method throws here and leaves handler null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val createAsyncMethod = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            return createAsyncMethod.invoke(null, mainThreadLooper) as Handler
        }
        val ctorAsync = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (ignored: NoSuchMethodException) {
            // Platforms without the three-argument constructor get a plain synchronous handler.
            return Handler(mainThreadLooper)
        }
        // The null callback and the final true ask for an asynchronous handler.
        return ctorAsync.newInstance(mainThreadLooper, null, true)
    }
}
