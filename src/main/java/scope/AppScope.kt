package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app's own coroutine scope: it lives as long as the process, not a screen, and one failed job
 * does not cancel the others.
 */
object AppScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main) {
    /** The name the log client reaches this scope by (as CoroutineScopeHolder.scope). */
    val scope: CoroutineScope get() = this
}
