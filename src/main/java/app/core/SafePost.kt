package app.core

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner

/**
 * Hands the action to the main thread and runs it there with the owner once the owner is active
 * (see whenActive); used by callbacks that arrive on other threads, such as a page's JavaScript.
 */
fun <L : LifecycleOwner> L.safePost(action: (L) -> Any?) {
    Handler(Looper.getMainLooper()).post { whenActive(action) }
}
