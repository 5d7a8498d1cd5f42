/*
 * Resolves a size from a view. It returns AppContextHolder.cachedSize for this source when that is
 * non-null. Otherwise it suspends until the registered pre-draw listener resumes the continuation.
 */
package app.image.size

import android.view.View
import c4.AppContextHolder
import database.MultiActionCallback
import kotlinx.coroutines.suspendCancellableCoroutine

data class ViewLayoutSource(
    val view: View,
    val once: Boolean,
) : DimensionResolver {

    override suspend fun resolve(): Size {
        return AppContextHolder.cachedSize(this) ?: suspendCancellableCoroutine { continuation ->
            val vto = view.viewTreeObserver
            // The listener gets this source, the observer and the continuation, so it can resume
            // with a size and detach itself.
            val preDrawListener = PreDrawContinuation(this, vto, continuation)
            vto.addOnPreDrawListener(preDrawListener)
            // Cancellation receives the view, and the same observer and listener that were registered.
            continuation.invokeOnCancellation(MultiActionCallback(view, 12, vto, preDrawListener))
        }
    }
}
